/*
 * Native calls to list all gifts or the user's own gifts, and to send a count of one gift between
 * two users.
 */
package com.draberio.jianai360.Module;

public class GiftManager {
	public static native void GiftAllList();

	public static native void GiftMineList();

	public static native void GiftSend(int gift_id, int count,
			int chat_from_user_id, int chat_to_user_id, int topic_id,
			int track_id);
}
