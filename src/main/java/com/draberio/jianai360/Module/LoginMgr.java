/*
 * Native calls for login by account, by two kinds of external account, profile completion and
 * logout. Status returns an int and GetSavedAccount returns a String; every other call returns
 * void.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;

public class LoginMgr {
	public native static int Status();

	public native static void LoginBind(String account, String password);

	public native static void Logout();

	public native static void LoginWeChat(String code);

	public native static void LoginQQ(String token, int expiresIn, String accessToken, String openId,
			String nickName);

	public native static void Login(String account, String password);

	public native static void LoginCompleteProfile(SignUpUserInfo info);

	public native static String GetSavedAccount();
}
