// Stands in for LoginMgr's natives in libframework and the server's log-in requests.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.LoginStatus;
import com.draberio.jianai360.Event.LoginBindResultEvent;
import com.draberio.jianai360.Event.LoginCompleteProfileResultEvent;
import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.LoginWeChatResultEvent;
import com.draberio.jianai360.Event.LogoutResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LoginMgr.class, isInAndroidSdk = false)
public class ShadowLoginMgr {
	/** Offline (a session saved before this start) logs in again by itself and answers LoginResultEvent as Login would: a banned account is refused (216). */
	@Implementation
	protected static int Status() {
		int status = Server.status;
		if (status == LoginStatus.Offline && Server.me.bannedAt > 0)
			Net.reply(Net.ev(LoginResultEvent.class, ServerRequestResult.ACCOUNT_LOGIN_BLOCKED, ""));
		else if (status == LoginStatus.Offline) {
			Server.signIn(Server.me);
			Net.reply(Server.loginAnswers(Server.me));
		}
		return status;
	}

	@Implementation
	protected static String GetSavedAccount() {
		return Server.savedAccount;
	}

	@Implementation
	protected static void Login(String account, String password) {
		User u = Server.find(account);
		int code = u == null ? ServerRequestResult.ACCOUNT_NOT_EXIST
				: password == null || !password.equals(u.password) ? ServerRequestResult.ACCOUNT_OR_PASSORD_INCORRECT
				: u.bannedAt > 0 ? ServerRequestResult.ACCOUNT_LOGIN_BLOCKED : 0;
		if (code == 0)
			Server.signIn(u);
		Net.reply(code == 0 ? Server.loginAnswers(u) : new Object[] { Net.ev(LoginResultEvent.class, code, "") });
	}

	@Implementation
	protected static void Logout() {
		Server.signOut();
		Net.reply(Net.ev(LogoutResultEvent.class, 0));
	}

	@Implementation
	protected static void LoginWeChat(String code) {
		User third = new User();
		third.weChatId = code;
		// The sex and nickname WeChat's user-info answer gives the server (settings wechat.gender, 男 or 女, and wechat.nickname).
		third.sex = "女".equals(Server.setting("wechat.gender", "男")) ? 2 : 1;
		third.nickname = Server.setting("wechat.nickname", "微信用户");
		loginThirdParty(third);
	}

	/** Callers pass (openId, sex 1/2, avatarUrl, nickname, accessToken). */
	@Implementation
	protected static void LoginQQ(String openId, int sex, String avatarUrl, String nickname, String accessToken) {
		User third = new User();
		third.qqOpenId = openId;
		third.sex = sex;
		third.avatar = avatarUrl == null ? "" : avatarUrl;
		third.nickname = nickname;
		loginThirdParty(third);
	}

	/** A known identity logs in; a new one waits for LoginCompleteProfile or LoginBind (value = preset sex). */
	static void loginThirdParty(User third) {
		User u = Server.byThirdParty(third.weChatId, third.qqOpenId);
		if (u != null) {
			Server.signIn(u);
			Net.reply(Server.loginAnswers(u));
		} else {
			Server.pendingThirdParty = third;
			Net.reply(Net.ev(LoginWeChatResultEvent.class, 0, third.sex));
		}
	}

	/** Makes an account for the pending WeChat/QQ identity from the verified phone and the basic info. */
	@Implementation
	protected static void LoginCompleteProfile(SignUpUserInfo info) {
		User u = Server.pendingThirdParty;
		int code = u == null ? ServerRequestResult.ERROR
				: Server.find(info.username) != null ? ServerRequestResult.PHONE_NUMBER_ALREADY_SIGNED
				: !Server.codeMatches(info.username, info.code) ? ServerRequestResult.CODE_INCORRECT : 0;
		if (code != 0) {
			Net.reply(Net.ev(LoginCompleteProfileResultEvent.class, code));
			return;
		}
		String nickname = u.nickname;
		u.nickname = null;
		Server.fill(u, info);
		if (u.nickname == null && !Server.nicknameTaken(nickname))
			u.nickname = nickname;
		u.phone = info.username;
		Server.pendingThirdParty = null;
		Server.signIn(Server.register(u));
		Net.reply(Net.ev(LoginCompleteProfileResultEvent.class, 0), Server.loginResult());
	}

	/** Binds the pending WeChat/QQ identity to an existing account. */
	@Implementation
	protected static void LoginBind(String account, String password) {
		User third = Server.pendingThirdParty;
		User u = Server.find(account);
		int code = third == null ? ServerRequestResult.ERROR
				: u == null ? ServerRequestResult.ACCOUNT_NOT_EXIST
				: password == null || !password.equals(u.password) ? ServerRequestResult.ACCOUNT_OR_PASSORD_INCORRECT
				: (third.weChatId != null && u.weChatId != null) || (third.qqOpenId != null && u.qqOpenId != null) ? ServerRequestResult.BING_ERROR_ALREADY_TO_OTHER : 0;
		if (code != 0) {
			Net.reply(Net.ev(LoginBindResultEvent.class, code));
			return;
		}
		if (third.weChatId != null)
			u.weChatId = third.weChatId;
		else
			u.qqOpenId = third.qqOpenId;
		Server.pendingThirdParty = null;
		Server.signIn(u);
		Net.reply(Net.ev(LoginBindResultEvent.class, 0), Server.loginResult());
	}
}
