// Stands in for CheatManager's natives in libframework: the blacklist and reports of users, the anti-fraud centre.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.CheatArticleItem;
import com.draberio.jianai360.Entity.CheatUserItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.CheatAddBlackUserResultEvent;
import com.draberio.jianai360.Event.CheatAddNewResultEvent;
import com.draberio.jianai360.Event.CheatArticleDetailResultEvent;
import com.draberio.jianai360.Event.CheatArticleListResultEvent;
import com.draberio.jianai360.Event.CheatBlockUserListResultEvent;
import com.draberio.jianai360.Event.CheatBlackListResultEvent;
import com.draberio.jianai360.Event.CheatRemoveBlackUserResultEvent;
import com.draberio.jianai360.Event.CheatWarnUserListResultEvent;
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
		if (code == 0)
			u.blackedBy.put(Server.me.uid, Server.now());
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
		if (code == 0)
			u.reportedFor.add(errorUserMsg);
		Net.reply(Net.ev(ReportUserResultEvent.class, code));
	}

	/** Users banned by the staff (Server.ban), newest first, with what they were reported for; handled when banned. */
	@Implementation
	protected static void CheatBlockUserList(int cursor, int pageSize) {
		List<CheatUserItem> list = new ArrayList<CheatUserItem>();
		for (User u : Server.users.values())
			if (u.bannedAt > 0) {
				ServerUserInfo s = Entities.user(u);
				s.addTime = u.bannedAt;
				list.add(new CheatUserItem(s, u.reportedFor.size(), String.join("；", u.reportedFor)));
			}
		list.sort((a, b) -> b.info.addTime - a.info.addTime);
		Net.reply(Net.page(new CheatBlockUserListResultEvent(), 0, CheatUserItem.class, list, cursor));
	}

	/** Users blacklisted by more than 5 members in the last 30 days, the most blacklisted first. */
	@Implementation
	protected static void CheatWarnUserList(int cursor, int pageSize) {
		List<CheatUserItem> list = new ArrayList<CheatUserItem>();
		for (User u : Server.users.values()) {
			int n = 0;
			for (int t : u.blackedBy.values())
				n += Server.now() - t < 30 * 86400 ? 1 : 0;
			if (n > 5)
				list.add(new CheatUserItem(Entities.user(u), n, ""));
		}
		list.sort((a, b) -> b.count - a.count);
		Net.reply(Net.page(new CheatWarnUserListResultEvent(), 0, CheatUserItem.class, list, cursor));
	}

	@Implementation
	protected static void CheatArticleList(int cursor, int pageSize) {
		Net.reply(Net.page(new CheatArticleListResultEvent(), 0, CheatArticleItem.class, Server.articles, cursor));
	}

	/** Each reading counts one click. */
	@Implementation
	protected static void CheatArticleDetail(int articleId) {
		for (CheatArticleItem a : Server.articles)
			if (a.id == articleId) {
				a.click++;
				Net.reply(Net.ev(CheatArticleDetailResultEvent.class, 0, a));
				return;
			}
		Net.reply(Net.ev(CheatArticleDetailResultEvent.class, ServerRequestResult.ERROR));
	}

	/** Callers pass (title, content, anonymous); a banned account may not post (216). */
	@Implementation
	protected static void CheatAddNew(String title, String content, boolean anonymous) {
		int code = ShadowUserMgr.check(Server.me);
		if (code == 0 && Server.me.bannedAt > 0)
			code = ServerRequestResult.YOU_ARE_BLOCKED;
		if (code == 0)
			Server.articles.add(0, new CheatArticleItem(Server.newId(), 0, anonymous ? 1 : 0, 0, Server.now(),
					anonymous ? "" : Server.me.nickname, title, content));
		Net.reply(Net.ev(CheatAddNewResultEvent.class, code));
	}
}
