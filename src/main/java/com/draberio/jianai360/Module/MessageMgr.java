/*
 * Native calls for message, contact, like, visit, topic, reward and system lists, and for chat
 * history, sending messages and removing, clearing or unlocking a chat. The Java wrappers set the
 * API tag to the target user id before the native call. The history and unlock wrappers fall back
 * to the chat id when the user id is not positive. The remove, clear and unlock natives are
 * private, so callers have to go through the wrappers.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.LocationEntity;

public class MessageMgr {
	public native static void MainMsgList(int page, int pageSize);

	public native static void ContactFromList(int page, int pageSize);

	public native static void ContactToList(int page, int pageSize);

	// Like
	public native static void MsgLikeFromList(int page, int pageSize);

	public native static void MsgLikeToList(int page, int pageSize);

	public static void agreeLike(int targetUserId) {
		ServerUtility.setApiTagInt(targetUserId);
		MsgLikeAgree(targetUserId);
	}
	public native static void MsgLikeAgree(int targetUserId);

	public static void disagreeLike(int targetUserId) {
		ServerUtility.setApiTagInt(targetUserId);
		MsgLikeDisAgree(targetUserId);
	}
	public native static void MsgLikeDisAgree(int targetUserId);

	public native static void MsgLikeAllAgree();

	public native static void RecentVisitToList(int page, int pageSize);

	public native static void RecentVisitFromList(int page, int pageSize);

	public native static void TopicOfMineList(int page, int pageSize);

	public native static void TopicObservedList(int page, int pageSize);

	public native static void TopicCommentFromMeList(int page, int pageSize);

	public native static void TopicCommentToMeList(int page, int pageSize);

	public native static void MsgRewardFromList(int page, int pageSize);

	public native static void MsgRewardToList(int page, int pageSize);

	public native static void SystemMsgList(int page, int pageSize);

	public native static void UnReadCount();

	public native static void UnReadClear();

	public static void loadMsgHistory(int chatUserId, int chatId, int page, int pageSize) {
		// A positive chatUserId wins. With chatUserId 0 and chatId 42 the tag is 42; with
		// chatUserId 7 the tag is 7, whatever chatId is.
		ServerUtility.setApiTagInt(chatUserId > 0 ? chatUserId: chatId);
		MsgHistoryList(chatUserId, chatId, page, pageSize);
	}
	public native static void MsgHistoryList(int chatUserId, int chatId, int page, int pageSize);

	/**
	 * The four send helpers differ only in the type code and in which single payload argument they
	 * fill. The int payload is 0 and the other payloads are null unless that payload belongs to
	 * the message type.
	 */
	public static void sendIntMessage(int chatUserId, int chatId, int intVal) {
		SendTalkMessage(chatUserId, chatId, ChatMsgTypeInt, intVal, null, null,
				null);
	}

	public static void sendImageMessage(int chatUserId, int chatId, int[] photoIds) {
		SendTalkMessage(chatUserId, chatId, ChatMsgTypeImage, 0, photoIds,
				null, null);
	}

	public static void sendLocationMessage(int chatUserId, int chatId, LocationEntity locEntity) {
		SendTalkMessage(chatUserId, chatId, ChatMsgTypeLocation, 0, null,
				locEntity, null);
	}

	public static void sendTextMessage(int chatUserId, int chatId, String textMsgBase64) {
		SendTalkMessage(chatUserId, chatId, ChatMsgTypeText, 0, null, null,
				textMsgBase64);
	}
	public native static void SendTalkMessage(int chatUserId, int chatId, int type, int intMsg,
			int[] photoIds, LocationEntity locEntity, String textMsgBase64);

	public static void removeChat(int chatUser) {
		ServerUtility.setApiTagInt(chatUser);
		MsgRemoveChat(chatUser);
	}
	private native static void MsgRemoveChat(int chatUserId);

	public static void clearChat(int chatUser) {
		ServerUtility.setApiTagInt(chatUser);
		MsgClearChat(chatUser);
	}
	private native static void MsgClearChat(int chatUserId);

	public native static void MsgOpenSecretHongBao(int hongBaoId, String keywordMsgBase64);

	public static void unlockChat(int chatUserId, int chatId) {
		// Uses the same choice as loadMsgHistory: chatUserId if it is positive, otherwise chatId.
		ServerUtility.setApiTagInt(chatUserId > 0 ? chatUserId : chatId);
		MsgUnLockChat(chatUserId, chatId);
	}
	private native static void MsgUnLockChat(int chatUserId, int chatId);

	/**
	 * The type codes 0 to 3 that the send helpers pass as the type argument of SendTalkMessage.
	 * Changing a value changes what those helpers send.
	 */
	private static final int ChatMsgTypeInt = 0;
	private static final int ChatMsgTypeImage = 1;
	private static final int ChatMsgTypeLocation = 2;
	private static final int ChatMsgTypeText = 3;
}
