/*
 * Native calls for sign-up from a SignUpUserInfo, a check by type and mobile string, code
 * checking, and a password change with a code.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;

public class SignUpMgr {
	public native static void SignUp(SignUpUserInfo arg);

	public native static void Check(int type, String mobileBase64);

	public native static void CheckCode(String mobileBase64, String codeBase64);

	public native static void ChangePassword(String account, String password,
			String code);
}
