// Stands in for GiftManager's natives in libframework and the server's gift catalogue (the gift.json the app ships).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.BroadcastGiftItem;
import com.draberio.jianai360.Entity.GiftItem;
import com.draberio.jianai360.Event.GiftAllListResultEvent;
import com.draberio.jianai360.Event.GiftMineListResultEvent;
import com.draberio.jianai360.Event.GiftSendResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Implements(value = GiftManager.class, isInAndroidSdk = false)
public class ShadowGiftManager {
	/** The catalogue: gift id -> {type (tab 0-3), gold (price), quan (what the receiver earns)...}. */
	public static JSONObject catalogue() {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("gift.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static GiftItem[] stock(User u) {
		List<GiftItem> items = new ArrayList<GiftItem>();
		for (Map.Entry<Integer, Integer> e : u.giftStock.entrySet())
			if (e.getValue() > 0)
				items.add(new GiftItem(e.getKey(), e.getValue()));
		return items.toArray(new GiftItem[0]);
	}

	/** Tabs 0-3: the catalogue by gift type; tab 4: the user's stock. */
	@Implementation
	protected static void GiftAllList() {
		if (Server.me == null) {
			Net.reply(Net.ev(GiftAllListResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		JSONObject all = catalogue();
		GiftAllListResultEvent e = new GiftAllListResultEvent(0);
		for (int tab = 0; tab < 4; tab++) {
			List<GiftItem> items = new ArrayList<GiftItem>();
			for (int id = 0; id < all.length(); id++)
				if (all.optJSONObject("" + id).optInt("type") == tab)
					items.add(new GiftItem(id, 0));
			e.SetItems(items.toArray(new GiftItem[0]), tab);
		}
		e.SetItems(stock(Server.me), 4);
		Net.reply(e);
	}

	@Implementation
	protected static void GiftMineList() {
		Net.reply(Server.me == null ? Net.ev(GiftMineListResultEvent.class, ServerRequestResult.NOT_LOGINED)
				: Net.ev(GiftMineListResultEvent.class, 0, (Object) stock(Server.me)));
	}

	/**
	 * Callers pass (receiver, gift id, count, anonymous, from stock, chat id). From stock: 272 when
	 * short; else the price (gold × count) is paid, 209 when short. The receiver earns the gift's
	 * coupons; the gift goes on the broadcast list.
	 */
	@Implementation
	protected static void GiftSend(int toUserId, int giftId, int count, int anonymous, int fromStock, int chatId) {
		User me = Server.me;
		User to = Server.users.get(toUserId);
		int code = ShadowUserMgr.check(to);
		JSONObject all = catalogue();
		JSONObject gift = all.optJSONObject("" + giftId);
		if (code == 0 && (gift == null || count <= 0))
			code = ServerRequestResult.ERROR;
		if (code == 0 && fromStock == 1) {
			int have = me.giftStock.containsKey(giftId) ? me.giftStock.get(giftId) : 0;
			if (have < count)
				code = ServerRequestResult.GIFT_SEND_KUCUN_NOT_ENOUGH;
			else
				me.giftStock.put(giftId, have - count);
		} else if (code == 0 && !Server.spend(me, gift.optDouble("gold") * count, "送礼物")) {
			code = ServerRequestResult.GOLD_NOT_ENOUGH;
		}
		if (code == 0) {
			to.quan += gift.optDouble("quan") * count;
			to.wealth += to != me && to.sex == 2 ? gift.optDouble("gold") * count : 0; // a woman's wealth also grows with gifts received
			Server.record(to, false, 0, gift.optDouble("quan") * count, "收到礼物");
			Server.giftBroadcasts.add(new BroadcastGiftItem(me.uid, me.nickname, to.uid, to.nickname, giftId, count, anonymous));
			if (to != me) {
				// the gift also goes into their chat
				com.draberio.stub.server.Chat c = com.draberio.stub.server.Chat.open(me.uid, to.uid);
				com.draberio.stub.server.Chat.Msg m = c.post(me.uid, 10);
				m.giftId = giftId;
				m.giftNum = count;
				c.deliver(m);
			}
		}
		Net.reply(Net.ev(GiftSendResultEvent.class, code));
	}
}
