// Stands in for MessageMgr's natives in libframework (private ones included when they come).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.ContactUserItem;
import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.jianai360.Entity.MainMsgItem;
import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Entity.MsgRewardUserItem;
import com.draberio.jianai360.Entity.MyLikeUserItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.SystemMsgItem;
import com.draberio.jianai360.Event.ContactFromListResultEvent;
import com.draberio.jianai360.Event.ContactToListResultEvent;
import com.draberio.jianai360.Event.ListResultEvent;
import com.draberio.jianai360.Event.MainMsgListResultEvent;
import com.draberio.jianai360.Event.MsgClearChatResultEvent;
import com.draberio.jianai360.Event.MsgHistoryListResultEvent;
import com.draberio.jianai360.Event.MsgLikeAgreeResultEvent;
import com.draberio.jianai360.Event.MsgLikeAllAgreeResultEvent;
import com.draberio.jianai360.Event.MsgLikeDisAgreeResultEvent;
import com.draberio.jianai360.Event.MsgLikeFromListResultEvent;
import com.draberio.jianai360.Event.MsgLikeToListResultEvent;
import com.draberio.jianai360.Event.MsgOpenSecretHongBaoResultEvent;
import com.draberio.jianai360.Event.MsgRemoveChatResultEvent;
import com.draberio.jianai360.Event.MsgRewardFromListResultEvent;
import com.draberio.jianai360.Event.MsgRewardToListResultEvent;
import com.draberio.jianai360.Event.MsgUnLockChatResultEvent;
import com.draberio.jianai360.Event.RecentVisitFromListResultEvent;
import com.draberio.jianai360.Event.RecentVisitToListResultEvent;
import com.draberio.jianai360.Event.SendTalkMessageResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.SystemMsgListResultEvent;
import com.draberio.jianai360.Event.UnReadCountResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.stub.server.Chat;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.HongBao;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MessageMgr.class, isInAndroidSdk = false)
public class ShadowMessageMgr {
	/** The counts, then the pushes kept for this user while away. */
	@Implementation
	protected static void UnReadCount() {
		Net.reply(Server.me == null ? Net.ev(UnReadCountResultEvent.class, ServerRequestResult.NOT_LOGINED)
				: Net.ev(UnReadCountResultEvent.class, 0, Entities.unread(Server.me)));
		Server.deliverPushes();
	}

	/** The other user of a chat request: (chat id, peer id) as PeerTalkActivity passes them. */
	static User peerOf(Chat c, int peerId) {
		int uid = c != null ? c.peer(Server.me.uid) : peerId;
		return uid == 43045 ? Server.service() : Server.users.get(uid);
	}

	/** The chat of a request: by id when it is the logged-in user's, else the one with the peer (null when none yet). */
	static Chat chatOf(int chatId, int peerId) {
		Chat c = Chat.all.get(chatId);
		if (c != null && c.a != Server.me.uid && c.b != Server.me.uid)
			c = null;
		return c != null ? c : Chat.between(Server.me.uid, peerId);
	}

	/** Whether me writes to peer free for good: women, the service account, a chat me unlocked, one the peer already wrote in, or one opened for a hongbao. */
	static boolean open(User me, User peer, Chat c) {
		boolean peerWrote = false;
		for (int i = 0; c != null && i < c.msgs.size(); i++)
			peerWrote |= c.msgs.get(i).from == peer.uid;
		return me.sex == 2 || peer.uid == 43045 || peerWrote || c != null && (c.unlocked.contains(me.uid) || c.hongbao > 0);
	}

	/**
	 * Whether me may write to peer (MsgHistoryList's gold2chat): 0 free (open above, or a new chat
	 * within a quota, which counts: useQuota). To a woman away two weeks a man with 财付力 writes free
	 * within its month (ManShiLiActivity), then 4 while a VIP's free chats of today are left
	 * (Server.vipLeft), else 3 (10 gold); anyone else free within a VIP's day; else 2 to a woman away
	 * two weeks (财付力 would make her free), 7 when me has 10 roses (gift 0) in stock to unlock with,
	 * else 1 (10 gold).
	 */
	static int gold2chat(User me, User peer, Chat c) {
		if (open(me, peer, c))
			return 0;
		boolean vip = Server.vipLeft(me, peer, true) > 0;
		if (Server.away(peer) && Entities.caiFuLi(me) > 0)
			return Server.caiFuLiLeft(me, true) > 0 ? 0 : vip ? 4 : 3;
		if (vip)
			return 0;
		if (Server.away(peer))
			return 2;
		Integer roses = me.giftStock.get(0);
		return roses != null && roses >= 10 ? 7 : 1;
	}

	/** A new chat opened free by gold2chat's way 0 or 4 counts one against 财付力's month (see gold2chat) or the VIP's day, and stays open to me. */
	static void useQuota(User me, User peer, Chat c, int way) {
		if (way == 0 && Server.away(peer) && Entities.caiFuLi(me) > 0)
			me.freeMail--;
		else
			Server.useVipFree(me, true);
		c.unlocked.add(me.uid);
	}

	/** A chat's peer as this user sees it, with the chat's id. */
	static ServerUserInfo peerInfo(User peer, Chat c) {
		ServerUserInfo info = Entities.user(peer, Server.me);
		info.chatId = c == null ? 0 : c.id;
		return info;
	}

	/**
	 * Callers pass (chat id, peer id, cursor, 0). Newest first, PAGE_SIZE a page; the cursor is the
	 * id of the oldest message shown (newEnd, 0 on the last page). The first page also reads the
	 * chat and carries the peer, gold2chat, the hongbao to open here and the peer's contact status.
	 */
	@Implementation
	protected static void MsgHistoryList(int chatId, int peerId, int page, int pageSize) {
		User me = Server.me;
		Chat c = me == null ? null : chatOf(chatId, peerId);
		User peer = me == null ? null : peerOf(c, peerId);
		int code = ShadowUserMgr.check(peer);
		MsgHistoryListResultEvent e = new MsgHistoryListResultEvent(code);
		if (code == 0) {
			List<MsgHistoryItem> items = new ArrayList<MsgHistoryItem>();
			boolean more = false;
			for (Chat.Msg m : c == null ? new ArrayList<Chat.Msg>() : c.shown(me.uid))
				if (page <= 0 || m.id < page) {
					if (items.size() == Net.PAGE_SIZE) {
						more = true;
						break;
					}
					items.add(c.item(m, me));
				}
			e.SetItems(0, more ? items.get(items.size() - 1).id : 0, items.toArray(new MsgHistoryItem[0]));
			if (page <= 0) {
				if (c != null)
					c.read(me);
				e.SetFirstPageInfo(peerInfo(peer, c), gold2chat(me, peer, c), hongbaoToOpen(c, me), ShadowUserMgr.contactOf(peer, me));
			}
		}
		Net.reply(e);
	}

	/** The hongbao me may open in this chat: the one me asked its password for, until me won it or was told it is over. */
	static int hongbaoToOpen(Chat c, User me) {
		HongBao h = c == null ? null : Server.hongbaos.get(c.hongbao);
		return h != null && h.applyOf(me) != null && h.winner != me && !c.hongbaoOver ? h.id : 0;
	}

	/**
	 * An applicant opens a password hongbao with its password (v = the gold won, v2 = wrong tries):
	 * 238 when another won it, 239 when it ended, 255 for a wrong password, 254 on the third wrong
	 * one in a row and for an hour after.
	 */
	@Implementation
	protected static void MsgOpenSecretHongBao(int hongBaoId, String password) {
		User me = Server.me;
		HongBao h = Server.hongbaos.get(hongBaoId);
		HongBao.Apply a = h == null || me == null ? null : h.applyOf(me);
		Chat c = a == null ? null : Chat.all.get(a.chatId);
		int code = me == null ? ServerRequestResult.NOT_LOGINED : c == null ? ServerRequestResult.ERROR
				: h.winner != null ? ServerRequestResult.SECRET_HONGBAO_SENTOUT : h.state() != 1 ? ServerRequestResult.HONGBAO_FINISHED
				: Server.now() < c.lockedUntil ? ServerRequestResult.INVALID_PASSWORD_SECRET_HONGBAO_3
				: !h.passwd.equals(password) ? ServerRequestResult.INVALID_PASSWORD_SECRET_HONGBAO : 0;
		if (code == ServerRequestResult.INVALID_PASSWORD_SECRET_HONGBAO && ++c.wrongTries >= 3) {
			code = ServerRequestResult.INVALID_PASSWORD_SECRET_HONGBAO_3;
			c.lockedUntil = Server.now() + 3600;
			c.wrongTries = 0;
		}
		if (code == ServerRequestResult.SECRET_HONGBAO_SENTOUT || code == ServerRequestResult.HONGBAO_FINISHED)
			c.hongbaoOver = true;
		if (code == 0) {
			c.wrongTries = 0;
			h.winner = me;
			me.gold += h.gold;
			Server.record(me, false, h.gold, 0, "领取密码红包");
			for (Chat chat : Chat.all.values())
				for (Chat.Msg m : chat.msgs)
					if (m.hongBao != null && m.hongBao.id == h.id)
						m.hongBao.state = 2;
			Server.sys(h.owner, me.nickname + "用密码拆开了你的红包“" + h.title + "”");
		}
		Net.reply(Net.ev(MsgOpenSecretHongBaoResultEvent.class, code, (int) (code == 0 ? h.gold : 0),
				code == ServerRequestResult.INVALID_PASSWORD_SECRET_HONGBAO_3 ? 3 : c == null ? 0 : c.wrongTries));
	}

	/**
	 * Callers pass (chat id, peer id, ...). Types: 0 a greeting (its index; free), 1 a photo (the
	 * upload id), 2 a location (photo = the map's upload id), 3 text. 230/244 when either blacklisted
	 * the other; a locked chat (gold2chat other than 0 and 4) takes no text, and the first that a
	 * quota lets through counts (useQuota). Answers the chat id.
	 */
	@Implementation
	protected static void SendTalkMessage(int chatId, int peerId, int type, int intMsg, int[] photoIds, LocationEntity loc, String text) {
		User me = Server.me;
		Chat c = me == null ? null : chatOf(chatId, peerId);
		User peer = me == null ? null : peerOf(c, peerId);
		int code = ShadowUserMgr.check(peer);
		int way = code == 0 ? gold2chat(me, peer, c) : 0;
		boolean counts = code == 0 && type != 0 && !open(me, peer, c);
		if (code == 0)
			code = peer == me ? ServerRequestResult.ERROR : me.blacks.contains(peer.uid) ? ServerRequestResult.ALREADY_BLACKED_USER
					: peer.blacks.contains(me.uid) ? ServerRequestResult.ALREADY_BLACKED_BY_HIM
					: type != 0 && way != 0 && way != 4 ? ServerRequestResult.ERROR : 0;
		if (code != 0) {
			SendTalkMessageResultEvent e = Net.ev(SendTalkMessageResultEvent.class, code);
			if (code == ServerRequestResult.ERROR && peer != me)
				e.SetMsg("请先解锁会话");
			Net.reply(e);
			return;
		}
		c = Chat.open(me.uid, peer.uid);
		if (counts)
			useQuota(me, peer, c, way);
		Chat.Msg m = c.post(me.uid, type == 0 ? 20 : type == 3 ? 0 : type);
		if (type == 0)
			m.text = "" + intMsg;
		else if (type == 1)
			m.photo = Server.files.get(photoIds[0]);
		else if (type == 2)
			m.loc = new LocationEntity(loc.lat, loc.lng, loc.name, Server.files.get(Integer.parseInt(loc.photo)));
		else
			m.text = text;
		c.deliver(m);
		Net.reply(Net.ev(SendTalkMessageResultEvent.class, 0, c.id));
	}

	/**
	 * Callers pass (chat id, peer id). Unlocks writing by gold2chat's way: 1, 2 and 3 take 10 gold (209 when
	 * short), 7 takes 10 roses from the stock; a free chat needs nothing (a quota's counts). Answers the chat id.
	 */
	@Implementation
	protected static void MsgUnLockChat(int chatId, int peerId) {
		User me = Server.me;
		Chat c = me == null ? null : chatOf(chatId, peerId);
		User peer = me == null ? null : peerOf(c, peerId);
		int code = ShadowUserMgr.check(peer);
		int way = code == 0 ? gold2chat(me, peer, c) : 0;
		boolean counts = code == 0 && (way == 0 || way == 4) && !open(me, peer, c);
		if ((way == 1 || way == 2 || way == 3) && !Server.spend(me, 10, "解锁聊天"))
			code = ServerRequestResult.GOLD_NOT_ENOUGH;
		if (code != 0) {
			Net.reply(Net.ev(MsgUnLockChatResultEvent.class, code));
			return;
		}
		if (way == 7)
			me.giftStock.put(0, me.giftStock.get(0) - 10);
		c = Chat.open(me.uid, peer.uid);
		if (counts)
			useQuota(me, peer, c, way);
		c.unlocked.add(me.uid);
		Net.reply(Net.ev(MsgUnLockChatResultEvent.class, 0, c.id));
	}

	/** The logged-in user's chat of this id, or null. */
	static Chat mine(int chatId) {
		Chat c = Chat.all.get(chatId);
		return c != null && (c.a == Server.me.uid || c.b == Server.me.uid) ? c : null;
	}

	/** Clears the chat's history for the logged-in user only. */
	@Implementation
	protected static void MsgClearChat(int chatId) {
		Chat c = Server.me == null ? null : mine(chatId);
		if (c != null)
			c.clear(Server.me);
		Net.reply(Net.ev(MsgClearChatResultEvent.class, Server.me == null ? ServerRequestResult.NOT_LOGINED : c == null ? ServerRequestResult.ERROR : 0));
	}

	/** Deletes the conversation from the logged-in user's list (with its history); a new message brings it back. */
	@Implementation
	protected static void MsgRemoveChat(int chatId) {
		Chat c = Server.me == null ? null : mine(chatId);
		if (c != null)
			c.clear(Server.me);
		Net.reply(Net.ev(MsgRemoveChatResultEvent.class, Server.me == null ? ServerRequestResult.NOT_LOGINED : c == null ? ServerRequestResult.ERROR : 0));
	}

	/** The conversations with something left to show, the newest message first. */
	@Implementation
	protected static void MainMsgList(int page, int pageSize) {
		User me = Server.me;
		if (me == null) {
			Net.reply(Net.ev(MainMsgListResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		List<Chat.Msg> last = new ArrayList<Chat.Msg>();
		List<MainMsgItem> items = new ArrayList<MainMsgItem>();
		for (Chat c : Chat.all.values()) {
			List<Chat.Msg> shown = c.a == me.uid || c.b == me.uid ? c.shown(me.uid) : new ArrayList<Chat.Msg>();
			if (shown.isEmpty())
				continue;
			Chat.Msg m = shown.get(0);
			int at = 0;
			while (at < last.size() && last.get(at).id > m.id)
				at++;
			last.add(at, m);
			User peer = peerOf(c, 0);
			items.add(at, new MainMsgItem(c.id, m.time, c.unread(me.uid), c.hongbao > 0 ? 1 : 0, c.preview(m), peerInfo(peer, c)));
		}
		Net.reply(Net.page(new MainMsgListResultEvent(), 0, MainMsgItem.class, items, page));
	}

	/** The acts of a kind to the logged-in user (incoming) or by them, newest first. */
	static List<Server.Act> acts(String kind, boolean incoming) {
		List<Server.Act> list = new ArrayList<Server.Act>();
		for (Server.Act a : Server.acts)
			if (a.kind.equals(kind) && (incoming ? a.to : a.from) == Server.me.uid)
				list.add(0, a);
		return list;
	}

	/** Marks the incoming acts listed on a first page seen, and clears their unread count. */
	static void seen(List<Server.Act> list, boolean incoming, int page, int counter) {
		if (!incoming || page > 0)
			return;
		for (Server.Act a : list)
			a.seen = true;
		Server.me.unread[counter] = 0;
	}

	static User other(Server.Act a, boolean incoming) {
		return Server.users.get(incoming ? a.from : a.to);
	}

	/** Visitors (to me) or visited users (from me), as ContactUserItems. */
	static <E extends ListResultEvent<ContactUserItem>> void users(E e, String kind, boolean incoming, int page, int counter) {
		if (Server.me == null) {
			e.SetResult(ServerRequestResult.NOT_LOGINED);
			Net.reply(e);
			return;
		}
		List<Server.Act> list = acts(kind, incoming);
		List<ContactUserItem> items = new ArrayList<ContactUserItem>();
		for (Server.Act a : list)
			items.add(new ContactUserItem(a.time, incoming && !a.seen ? 1 : 0, Entities.user(other(a, incoming), Server.me)));
		seen(list, incoming, page, counter);
		Net.reply(Net.page(e, 0, ContactUserItem.class, items, page));
	}

	/** Who visited me. */
	@Implementation
	protected static void RecentVisitToList(int page, int pageSize) {
		users(new RecentVisitToListResultEvent(), Server.VISIT, true, page, 4);
	}

	/** Whom I visited. */
	@Implementation
	protected static void RecentVisitFromList(int page, int pageSize) {
		users(new RecentVisitFromListResultEvent(), Server.VISIT, false, page, 4);
	}

	/** Who saw my contact details. */
	@Implementation
	protected static void ContactToList(int page, int pageSize) {
		users(new ContactToListResultEvent(), Server.CONTACT, true, page, 0);
	}

	/** Whose contact details I saw. */
	@Implementation
	protected static void ContactFromList(int page, int pageSize) {
		users(new ContactFromListResultEvent(), Server.CONTACT, false, page, 0);
	}

	static List<MyLikeUserItem> likes(boolean incoming, int page) {
		List<Server.Act> list = acts(Server.LIKE, incoming);
		List<MyLikeUserItem> items = new ArrayList<MyLikeUserItem>();
		for (Server.Act a : list)
			items.add(new MyLikeUserItem(a.from, a.time, a.state, Entities.user(other(a, incoming), Server.me)));
		seen(list, incoming, page, 5);
		return items;
	}

	/** Who likes me, with my answers; isNodeal 1 while some are unanswered. */
	@Implementation
	protected static void MsgLikeToList(int page, int pageSize) {
		if (Server.me == null) {
			Net.reply(new MsgLikeToListResultEvent(ServerRequestResult.NOT_LOGINED, 0));
			return;
		}
		List<MyLikeUserItem> items = likes(true, page);
		int open = 0;
		for (MyLikeUserItem i : items)
			open |= i.like_state == MyLikeUserItem.Like_State_Init ? 1 : 0;
		Net.reply(Net.page(new MsgLikeToListResultEvent(0, open), 0, MyLikeUserItem.class, items, page));
	}

	/** Whom I like, with their answers. */
	@Implementation
	protected static void MsgLikeFromList(int page, int pageSize) {
		if (Server.me == null) {
			Net.reply(Net.ev(MsgLikeFromListResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		Net.reply(Net.page(new MsgLikeFromListResultEvent(), 0, MyLikeUserItem.class, likes(false, page), page));
	}

	/** Answers a like; the liker gets a system message. */
	static int answer(Server.Act a, int state) {
		a.state = state;
		Server.sys(Server.users.get(a.from), Server.me.nickname + (state == MyLikeUserItem.Like_State_Agree ? "接受了你的喜欢" : "婉拒了你的喜欢"));
		return 0;
	}

	/** Answers the like of liker: 233 when liker does not like me. */
	static int answer(int liker, int state) {
		if (Server.me == null)
			return ServerRequestResult.NOT_LOGINED;
		Server.Act a = Server.find(Server.LIKE, liker, Server.me.uid);
		return a == null ? ServerRequestResult.NOT_LIKED_USER : answer(a, state);
	}

	@Implementation
	protected static void MsgLikeAgree(int liker) {
		Net.reply(Net.ev(MsgLikeAgreeResultEvent.class, answer(liker, MyLikeUserItem.Like_State_Agree)));
	}

	@Implementation
	protected static void MsgLikeDisAgree(int liker) {
		Net.reply(Net.ev(MsgLikeDisAgreeResultEvent.class, answer(liker, MyLikeUserItem.Like_State_Disgree)));
	}

	/** Accepts every like not answered yet. */
	@Implementation
	protected static void MsgLikeAllAgree() {
		if (Server.me != null)
			for (Server.Act a : acts(Server.LIKE, true))
				if (a.state == MyLikeUserItem.Like_State_Init)
					answer(a, MyLikeUserItem.Like_State_Agree);
		Net.reply(Net.ev(MsgLikeAllAgreeResultEvent.class, Server.me == null ? ServerRequestResult.NOT_LOGINED : 0));
	}

	static <E extends ListResultEvent<MsgRewardUserItem>> void rewards(E e, boolean incoming, int page) {
		if (Server.me == null) {
			e.SetResult(ServerRequestResult.NOT_LOGINED);
			Net.reply(e);
			return;
		}
		List<Server.Act> list = acts(Server.REWARD, incoming);
		List<MsgRewardUserItem> items = new ArrayList<MsgRewardUserItem>();
		for (Server.Act a : list)
			items.add(new MsgRewardUserItem(a.time, incoming && !a.seen ? 1 : 0, a.type, a.gold, Entities.user(other(a, incoming), Server.me)));
		seen(list, incoming, page, 1);
		Net.reply(Net.page(e, 0, MsgRewardUserItem.class, items, page));
	}

	/** Rewards I received. */
	@Implementation
	protected static void MsgRewardToList(int page, int pageSize) {
		rewards(new MsgRewardToListResultEvent(), true, page);
	}

	/** Rewards I gave. */
	@Implementation
	protected static void MsgRewardFromList(int page, int pageSize) {
		rewards(new MsgRewardFromListResultEvent(), false, page);
	}

	/** The system messages to me, newest first. */
	@Implementation
	protected static void SystemMsgList(int page, int pageSize) {
		SystemMsgListResultEvent e = new SystemMsgListResultEvent();
		if (Server.me == null) {
			e.SetResult(ServerRequestResult.NOT_LOGINED);
			Net.reply(e);
			return;
		}
		List<Server.Act> list = acts(Server.SYS, true);
		List<SystemMsgItem> items = new ArrayList<SystemMsgItem>();
		for (Server.Act a : list)
			items.add(new SystemMsgItem(0, a.time, a.text));
		seen(list, true, page, 7);
		Net.reply(Net.page(e, 0, SystemMsgItem.class, items, page));
	}

	@Implementation protected static void TopicOfMineList(int page, int pageSize) { ShadowTopicMgr.mine(new com.draberio.jianai360.Event.TopicOfMineListResultEvent(), 0, page); }
	@Implementation protected static void TopicObservedList(int page, int pageSize) { ShadowTopicMgr.mine(new com.draberio.jianai360.Event.TopicObservedListResultEvent(), 1, page); }
	@Implementation protected static void TopicCommentFromMeList(int page, int pageSize) { ShadowTopicMgr.mine(new com.draberio.jianai360.Event.TopicCommentFromMeListResultEvent(), 2, page); }
	@Implementation protected static void TopicCommentToMeList(int page, int pageSize) { ShadowTopicMgr.mine(new com.draberio.jianai360.Event.TopicCommentToMeListResultEvent(), 3, page); }
}
