/*
 * Static native calls that bind or unbind external accounts and request bind info. All of them
 * return void, so the caller gets no result back.
 */
package com.draberio.jianai360.Module;

public class BindManager {
	public static native void BindQQ(String token, int expiresIn, String accessToken, String openId,
			String nickName);
	
	public static native void BindWeChat(String code);

	public static native void BindCancelQQ();

	public static native void BindCancelWeChat();
	
	public static native void BindInfo();
}
