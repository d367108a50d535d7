// Stands in for ShouHuManager's natives in libframework: guards (守护) that men open on women.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.ShouHuItem;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.ShouHuInfoResultEvent;
import com.draberio.jianai360.Event.ShouHuOfMineListResultEvent;
import com.draberio.jianai360.Event.ShouHuTaResultEvent;
import com.draberio.jianai360.Module.ShouHuManager;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.GuardLevel;

@Implements(value = ShouHuManager.class, isInAndroidSdk = false)
public class ShadowShouHuManager {
	static final int DAY = 86400;
	/** Per duration index: months, and the days given on top (6个月赠送15天, 12个月赠送30天). */
	static final int[] MONTHS = { 1, 3, 6, 12 }, BONUS_DAYS = { 0, 0, 15, 30 };
	static final String[] ICONS = { "weibing", "qingtong", "baiyin", "huangjin", "zuanshi", "tianshen" };

	static Server.Guard active(int from, int to) {
		for (Server.Guard g : Server.guards)
			if (g.from == from && g.to == to && g.end > Server.now())
				return g;
		return null;
	}

	static int daysLeft(Server.Guard g) {
		return Math.max(0, (g.end - Server.now() + DAY - 1) / DAY);
	}

	/** (anonymous, lv, days left) of my guard on the user; lv 0 when there is none. */
	@Implementation
	protected static void ShouHuInfo(int userId) {
		User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		ShouHuInfoResultEvent e = new ShouHuInfoResultEvent();
		Server.Guard g = code == 0 ? active(Server.me.uid, u.uid) : null;
		e.SetResult(code, g == null ? 0 : g.anonymous, g == null ? 0 : g.lv, g == null ? 0 : daysLeft(g));
		Net.reply(e);
	}

	/**
	 * Callers pass (woman, serviceId = level * 4 + duration + 1, anonymous, 0). Only a man guards a
	 * woman verified by phone and video; anonymous only for a VIP; the price is GuardLevel's
	 * threshold × months (209 when short). A renewal or upgrade extends the running guard.
	 */
	@Implementation
	protected static void ShouHuTa(int userId, int serviceId, int anonymous, int unused) {
		User me = Server.me;
		User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		int level = (serviceId - 1) / 4, dur = (serviceId - 1) % 4;
		if (code == 0 && (me.sex != 1 || u.sex != 2 || u.telState != 2 || u.videoState != 2 || serviceId < 1
				|| level >= GuardLevel.LEVELS.length || anonymous > 0 && Server.vip(me) == 0))
			code = ServerRequestResult.ERROR;
		Server.Guard g = code == 0 ? active(me.uid, u.uid) : null;
		if (code == 0 && g != null && (level < (g.lv - 1) / 4 || level == (g.lv - 1) / 4 && dur < (g.lv - 1) % 4))
			code = ServerRequestResult.ERROR;
		if (code == 0 && !Server.spend(me, GuardLevel.LEVELS[level].threshold * MONTHS[dur], "开通守护"))
			code = ServerRequestResult.GOLD_NOT_ENOUGH;
		if (code == 0) {
			if (g == null) {
				g = new Server.Guard();
				g.id = Server.newId();
				g.from = me.uid;
				g.to = u.uid;
				g.start = g.end = Server.now();
				g.anonymous = anonymous;
				Server.guards.add(g);
			}
			Server.creditGuards(u); // the days passed at the level they ran at
			g.lv = serviceId;
			u.wealth += GuardLevel.LEVELS[level].threshold * MONTHS[dur]; // and with guards opened on her
			g.end += (MONTHS[dur] * 30 + BONUS_DAYS[dur]) * DAY;
		}
		Net.reply(Net.ev(ShouHuTaResultEvent.class, code));
	}

	/** A man sees the women he guards; a woman sees who guards her. */
	@Implementation
	protected static void ShouHuOfMineList(int cursor, int pageSize) {
		User me = Server.me;
		if (me == null) {
			Net.reply(Net.ev(ShouHuOfMineListResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		List<ShouHuItem> items = new ArrayList<ShouHuItem>();
		for (Server.Guard g : Server.guards)
			if (g.from == me.uid || g.to == me.uid) {
				User other = Server.users.get(g.from == me.uid ? g.to : g.from);
				int level = (g.lv - 1) / 4;
				int earned = (int) ((Math.min(Server.now(), g.end) - g.start) / DAY * Double.parseDouble(GuardLevel.LEVELS[level].price));
				items.add(0, new ShouHuItem(Entities.user(other, me), g.id, g.end > Server.now() ? 0 : 1, g.anonymous,
						day.format(new Date(g.start * 1000L)), ICONS[level] + ".png", "" + daysLeft(g), "" + earned));
			}
		Net.reply(Net.page(new ShouHuOfMineListResultEvent(), 0, ShouHuItem.class, items, cursor));
	}
}
