// Stands in for SignUpMgr's natives in libframework and the server's sign-up requests.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.ChangePasswordResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.Event.SignUpResultEvent;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SignUpMgr.class, isInAndroidSdk = false)
public class ShadowSignUpMgr {
	/**
	 * 1 sign-up phone (226 if registered), 2 username (102 if taken), 3 nickname (106 if taken),
	 * 6 forgotten-password phone (108 if no account; ext = reset token, the account, which the log-in screen then shows), 7 phone to identify (227 if
	 * identified by someone). ext echoes the text otherwise.
	 */
	@Implementation
	protected static void Check(int type, String text) {
		User u = Server.find(text);
		String ext = text;
		int code;
		switch (type) {
		case 1:
			code = u != null ? ServerRequestResult.PHONE_NUMBER_ALREADY_SIGNED : 0;
			break;
		case 2:
			code = u != null ? ServerRequestResult.ACCOUNT_ALREADY_EXIST : 0;
			break;
		case 3:
			code = Server.nicknameTaken(text) ? ServerRequestResult.NICK_NAME_ALREADY_EXIST : 0;
			break;
		case 6:
			code = u == null || !text.equals(u.phone) ? ServerRequestResult.ACCOUNT_NOT_EXIST : 0;
			if (code == 0) {
				ext = u.account();
				Server.resetTokens.put(ext, text);
			}
			break;
		case 7:
			code = 0;
			for (User o : Server.users.values())
				if (o.telState == 2 && text.equals(o.phone))
					code = ServerRequestResult.PHONE_NUMBER_ALREADY_IDENTIFIED;
			break;
		default:
			code = ServerRequestResult.ERROR;
		}
		Net.reply(new SignUpCheckResultEvent(type, code, ext));
	}

	@Implementation
	protected static void CheckCode(String mobile, String code) {
		Net.reply(new SignUpCheckResultEvent(5, Server.codeMatches(mobile, code) ? 0 : ServerRequestResult.CODE_INCORRECT, code));
	}

	/** Makes the account (phone with its SMS code, or username) and logs it in. */
	@Implementation
	protected static void SignUp(SignUpUserInfo info) {
		String account = info.phoneMode ? info.username : info.ordname;
		User u = new User();
		Server.fill(u, info);
		int code = account == null || account.length() == 0 ? ServerRequestResult.ERROR
				: Server.find(account) != null ? (info.phoneMode ? ServerRequestResult.PHONE_NUMBER_ALREADY_SIGNED : ServerRequestResult.ACCOUNT_ALREADY_EXIST)
				: info.phoneMode && !Server.codeMatches(account, info.code) ? ServerRequestResult.CODE_INCORRECT
				: info.passwd == null || info.passwd.length() < 6 ? ServerRequestResult.PASSWORD_LEN_MIN_6
				: Server.nicknameTaken(u.nickname) ? ServerRequestResult.NICK_NAME_ALREADY_EXIST : 0;
		if (code == 0) {
			if (info.phoneMode)
				u.phone = account;
			else
				u.name = account;
			u.password = info.passwd;
			Server.signIn(Server.register(u));
		}
		Net.reply(Net.ev(SignUpResultEvent.class, code));
	}

	/** Callers pass (reset token from Check type 6, SMS code, new password). */
	@Implementation
	protected static void ChangePassword(String token, String code, String password) {
		String phone = Server.resetTokens.get(token);
		User u = Server.find(phone);
		int result = u == null ? ServerRequestResult.ERROR
				: !Server.codeMatches(phone, code) ? ServerRequestResult.CODE_INCORRECT
				: password == null || password.length() < 6 ? ServerRequestResult.PASSWORD_LEN_MIN_6 : 0;
		if (result == 0) {
			u.password = password;
			Server.resetTokens.remove(token);
		}
		Net.reply(Net.ev(ChangePasswordResultEvent.class, result));
	}
}
