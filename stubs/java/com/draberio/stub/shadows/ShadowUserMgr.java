// Stands in for UserMgr's natives in libframework and the server's user requests.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.ChangePassword2ResultEvent;
import com.draberio.jianai360.Event.GetInfoResultEvent;
import com.draberio.jianai360.Event.GetProfileResultEvent;
import com.draberio.jianai360.Event.GetUserDetailedInfoResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UserMgr.class, isInAndroidSdk = false)
public class ShadowUserMgr {
	/** Id 0 means the logged-in user. */
	static User user(int uid) {
		return uid == 0 ? Server.me : Server.users.get(uid);
	}

	/** 201 without a session (PostEvent then logs out), 103 for an unknown user, else 0. */
	static int check(User u) {
		return Server.me == null ? ServerRequestResult.NOT_LOGINED : u == null ? ServerRequestResult.ACCOUNT_NOT_EXIST2 : 0;
	}

	@Implementation
	protected static void GetInfo() {
		int code = check(Server.me);
		Net.reply(code != 0 ? Net.ev(GetInfoResultEvent.class, code) : Net.ev(GetInfoResultEvent.class, 0, Entities.user(Server.me)));
	}

	@Implementation
	protected static void GetUserDetailedInfo(int friendId) {
		User u = user(friendId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(GetUserDetailedInfoResultEvent.class, code) : Net.ev(GetUserDetailedInfoResultEvent.class, 0, Entities.user(u)));
	}

	@Implementation
	protected static void GetProfile(int friendId) {
		User u = user(friendId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(GetProfileResultEvent.class, code) : Net.ev(GetProfileResultEvent.class, 0, Entities.profile(u)));
	}

	/** 229 for a wrong current password; on success the session ends as after Logout. */
	@Implementation
	protected static void ChangePassword2(String currentPassword, String newPassword) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: me.password != null && !me.password.equals(currentPassword) ? ServerRequestResult.INVALID_OLD_PASSWORD
				: newPassword == null || newPassword.length() < 6 ? ServerRequestResult.PASSWORD_LEN_MIN_6 : 0;
		if (code == 0) {
			me.password = newPassword;
			Server.signOut();
		}
		Net.reply(Net.ev(ChangePassword2ResultEvent.class, code));
	}
}
