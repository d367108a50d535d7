/*
 * Static native calls for broadcast and gift lists, for broadcast info, and for sending a message
 * passed as a string.
 */
package com.draberio.jianai360.Module;

public class BroadcastManager {
	public static native void BroadcastList();

	public static native void BroadcastGiftList();

	public static native void BroadcastInfo();

	public static native void BroadcastSend(String msgBase64);
}
