// Stands in for BindManager's natives in libframework and the server's requests that bind WeChat/QQ to an account.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.BindInfoItem;
import com.draberio.jianai360.Entity.BindResult;
import com.draberio.jianai360.Event.BindCancelQQResultEvent;
import com.draberio.jianai360.Event.BindCancelWeChatResultEvent;
import com.draberio.jianai360.Event.BindInfoResultEvent;
import com.draberio.jianai360.Event.BindQQResultEvent;
import com.draberio.jianai360.Event.BindWeChatResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.BindManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BindManager.class, isInAndroidSdk = false)
public class ShadowBindManager {
	@Implementation
	protected static void BindInfo() {
		User u = Server.me;
		if (loggedOut(BindInfoResultEvent.class))
			return;
		Net.reply(Net.ev(BindInfoResultEvent.class, 0, new BindInfoItem(u.account(), nz(u.weChatId), nz(u.qqOpenId), "")));
	}

	/**
	 * The code is the one WeChat log-in records (LoginWeChat), so the bound WeChat then logs in to this account.
	 * The server first asks WeChat whose code it is: the answer comes after that round trip, when the screen is back.
	 */
	@Implementation
	protected static void BindWeChat(final String code) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> bind(true, code), 300);
	}

	/** Callers pass (openId, sex 1/2, avatarUrl, nickname, accessToken), as to LoginQQ. */
	@Implementation
	protected static void BindQQ(String openId, int sex, String avatarUrl, String nickname, String accessToken) {
		bind(false, openId);
	}

	/** 263 when this account has another one of that kind; result 0 (the conflict dialog) when another account has this one. */
	static void bind(boolean weChat, String id) {
		User u = Server.me, holder = weChat ? Server.byThirdParty(id, null) : Server.byThirdParty(null, id);
		Class<?> c = weChat ? BindWeChatResultEvent.class : BindQQResultEvent.class;
		if (loggedOut(c))
			return;
		String own = weChat ? u.weChatId : u.qqOpenId;
		if (own != null && !own.equals(id)) {
			Net.reply(Net.ev(c, ServerRequestResult.BING_ERROR_ALREADY_TO_OTHER));
			return;
		}
		boolean free = holder == null || holder == u;
		if (free && weChat)
			u.weChatId = id;
		else if (free)
			u.qqOpenId = id;
		Net.reply(Net.ev(c, 0, free ? new BindResult(1, "", id) : new BindResult(0, holder.nickname, "")));
	}

	@Implementation
	protected static void BindCancelWeChat() {
		if (loggedOut(BindCancelWeChatResultEvent.class))
			return;
		int code = cancelCode(Server.me.qqOpenId);
		if (code == 0)
			Server.me.weChatId = null;
		Net.reply(Net.ev(BindCancelWeChatResultEvent.class, code));
	}

	@Implementation
	protected static void BindCancelQQ() {
		if (loggedOut(BindCancelQQResultEvent.class))
			return;
		int code = cancelCode(Server.me.weChatId);
		if (code == 0)
			Server.me.qqOpenId = null;
		Net.reply(Net.ev(BindCancelQQResultEvent.class, code));
	}

	/** An account without a password (made by a WeChat/QQ log-in) keeps at least one of them (265). */
	static int cancelCode(String otherId) {
		return Server.me.password == null && otherId == null ? ServerRequestResult.BIND_UNBIND_FAIL_EMPTY : 0;
	}

	/** Answers 201 (not logged in), as every request does without a session; true then. */
	static boolean loggedOut(Class<?> c) {
		if (Server.me == null)
			Net.reply(Net.ev(c, ServerRequestResult.NOT_LOGINED));
		return Server.me == null;
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}
}
