// Stands in for DailyRecommendMgr's natives in libframework: the server's daily picks and the greeting to all of them.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.DailyRecommendListResultEvent;
import com.draberio.jianai360.Event.DailyRecommendOKResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.DailyRecommendMgr;
import com.draberio.stub.server.Chat;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import unnamed.GreetingChooser;

@Implements(value = DailyRecommendMgr.class, isInAndroidSdk = false)
public class ShadowDailyRecommendMgr {
	static final int PICKS = 6;

	/**
	 * Once a day: up to 6 recently active members of the other sex with a photo, none recommended
	 * before and none blacklisted either way; empty when there are none or today's were given.
	 */
	@Implementation
	protected static void DailyRecommendList() {
		User me = Server.me;
		if (me == null) {
			Net.reply(Net.ev(DailyRecommendListResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		List<ServerUserInfo> picks = new ArrayList<ServerUserInfo>();
		if (me.recommendDay != Server.today())
			for (User u : Server.members())
				if (picks.size() < PICKS && u.sex != me.sex && u.avatar.length() > 0 && !me.recommended.contains(u.uid)
						&& !me.blacks.contains(u.uid) && !u.blacks.contains(me.uid))
					picks.add(Entities.user(u));
		if (!picks.isEmpty())
			me.recommendDay = Server.today();
		for (ServerUserInfo s : picks)
			me.recommended.add(s.uid);
		Net.reply(Net.page(new DailyRecommendListResultEvent(), 0, ServerUserInfo.class, picks, 0));
	}

	/** Sends each of today's picks among userIds a preset greeting (chat mail type 20). */
	@Implementation
	protected static void DailyRecommendOK(int[] userIds) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED : me.recommendDay != Server.today() ? ServerRequestResult.ERROR : 0;
		if (code == 0)
			for (int uid : userIds)
				if (me.recommended.contains(uid) && Server.users.containsKey(uid)) {
					Chat chat = Chat.open(me.uid, uid);
					Chat.Msg m = chat.post(me.uid, 20);
					m.text = "" + ThreadLocalRandom.current().nextInt(Math.min(GreetingChooser.defaultGreetings.length, GreetingChooser.alternateGreetings.length));
					chat.deliver(m);
				}
		Net.reply(Net.ev(DailyRecommendOKResultEvent.class, code));
	}
}
