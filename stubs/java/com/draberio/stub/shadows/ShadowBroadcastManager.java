// Stands in for BroadcastManager's natives in libframework.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.BroadcastGiftItem;
import com.draberio.jianai360.Event.BroadcastGiftListResultEvent;
import com.draberio.jianai360.Module.BroadcastManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BroadcastManager.class, isInAndroidSdk = false)
public class ShadowBroadcastManager {
	/** The gifts announced so far (none until gifts are sent). Untagged: the marquee's timer thread asks too. */
	@Implementation
	protected static void BroadcastGiftList() {
		Net.post(Net.ev(BroadcastGiftListResultEvent.class, 0, (Object) Server.giftBroadcasts.toArray(new BroadcastGiftItem[0])));
	}

	/** The free broadcasts the caller has left today (Money.FREE_BROADCASTS by VIP level). */
	static int freeLeft(com.draberio.stub.server.User u) {
		return com.draberio.stub.server.Money.FREE_BROADCASTS[Server.vip(u)] - (u.broadcastDay == Server.today() ? u.freeBroadcasts : 0);
	}

	@Implementation
	protected static void BroadcastInfo() {
		Net.reply(Server.me == null ? Net.ev(com.draberio.jianai360.Event.BroadcastInfoResultEvent.class, 201)
				: Net.ev(com.draberio.jianai360.Event.BroadcastInfoResultEvent.class, 0, freeLeft(Server.me)));
	}

	/** A free one while the day's quota lasts, else Money.BROADCAST_GOLD gold (209 when short); every other member gets it pushed (broadcast). */
	@Implementation
	protected static void BroadcastSend(String text) {
		com.draberio.stub.server.User me = Server.me;
		int code = me == null ? 201 : text == null || text.trim().length() == 0 || text.length() > 50 ? 2 : 0;
		if (code == 0 && freeLeft(me) > 0) {
			me.freeBroadcasts = me.broadcastDay == Server.today() ? me.freeBroadcasts + 1 : 1;
			me.broadcastDay = Server.today();
		} else if (code == 0 && !Server.spend(me, com.draberio.stub.server.Money.BROADCAST_GOLD, "发广播")) {
			code = com.draberio.jianai360.Event.ServerRequestResult.GOLD_NOT_ENOUGH;
		}
		if (code == 0)
			for (com.draberio.stub.server.User u : Server.members())
				if (u != me)
					try {
						Server.push(u, "broadcast", me, new org.json.JSONObject().put("uid", me.uid).put("nickname", me.nickname).put("content", text));
					} catch (org.json.JSONException e) {
						throw new IllegalStateException(e);
					}
		Net.reply(Net.ev(com.draberio.jianai360.Event.BroadcastSendResultEvent.class, code));
	}
}
