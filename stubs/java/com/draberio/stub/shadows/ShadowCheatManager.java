// Stands in for CheatManager's natives in libframework: the blacklist and reports of users.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.CheatAddBlackUserResultEvent;
import com.draberio.jianai360.Event.CheatBlackListResultEvent;
import com.draberio.jianai360.Event.CheatRemoveBlackUserResultEvent;
import com.draberio.jianai360.Event.ReportUserResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = CheatManager.class, isInAndroidSdk = false)
public class ShadowCheatManager {
	/** 230 when already on my blacklist; blacklisting ends my like. */
	@Implementation
	protected static void CheatAddBlackUser(int userId) {
		User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		if (code == 0)
			code = u == Server.me ? ServerRequestResult.ERROR : !Server.me.blacks.add(u.uid) ? ServerRequestResult.ALREADY_BLACKED_USER : 0;
		if (code == 0)
			Server.me.likes.remove(u.uid);
		Net.reply(Net.ev(CheatAddBlackUserResultEvent.class, code));
	}

	/** 231 when not on my blacklist. */
	@Implementation
	protected static void CheatRemoveBlackUser(int userId) {
		User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		if (code == 0 && !Server.me.blacks.remove(u.uid))
			code = ServerRequestResult.NOT_BLACKED_USER;
		Net.reply(Net.ev(CheatRemoveBlackUserResultEvent.class, code));
	}

	@Implementation
	protected static void CheatBlackList(int cursor, int pageSize) {
		if (Server.me == null) {
			Net.reply(Net.ev(CheatBlackListResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		List<ServerUserInfo> list = new ArrayList<ServerUserInfo>();
		for (int uid : Server.me.blacks)
			list.add(Entities.user(Server.users.get(uid), Server.me));
		Net.reply(Net.page(new CheatBlackListResultEvent(), 0, ServerUserInfo.class, list, cursor));
	}

	/** One report per user (234); the evidence is photos uploaded before (UploadCommon type 7). */
	@Implementation
	protected static void ReportUser(int userId, String content, String errorUserMsg, int[] photoIds) {
		User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		if (code == 0 && photoIds != null)
			for (int id : photoIds)
				if (!Server.files.containsKey(id))
					code = ServerRequestResult.ERROR;
		if (code == 0 && (u == Server.me || !Server.me.reported.add(u.uid)))
			code = u == Server.me ? ServerRequestResult.ERROR : ServerRequestResult.ALREADY_REPORTED_USER;
		Net.reply(Net.ev(ReportUserResultEvent.class, code));
	}
}
