// Stands in for the money side of the app's server: its price tables (gold packages, VIP plans, the
// recharge promotion), the payment orders, and the VIP terms they buy.
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.GoldReChargeRecordItem;
import com.draberio.jianai360.Entity.MoneyWeiChatOrderInfo;
import com.draberio.jianai360.Entity.ServerUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Money {
	/** The recharge price table: [yuan, gold, gift gold]. */
	static final int[][] PACKAGES = { { 6, 60, 0 }, { 30, 300, 0 }, { 100, 1000, 50 }, { 300, 3000, 300 }, { 500, 5000, 600 }, { 1000, 10000, 1500 } };
	/** The VIP price table (VIPStatusInfo.vip_money): level -> months -> [yuan, gift days, note]; VIP3 sells by the year. */
	public static final String VIP_PRICES = "{\"v1\":{\"1\":[30,0,\"\"],\"3\":[80,0,\"\"],\"12\":[300,30,\"\"]},"
			+ "\"v2\":{\"1\":[50,0,\"\"],\"3\":[130,0,\"\"],\"12\":[480,30,\"\"]},\"v3\":{\"12\":[1000,60,\"\"]}}";
	/** Free broadcasts a day by VIP level; beyond them a broadcast costs BROADCAST_GOLD. */
	public static final int[] FREE_BROADCASTS = { 0, 1, 2, 3 };
	public static final int BROADCAST_GOLD = 20;
	/** The end (Unix seconds) of the recharge promotion: stub.promotionEnd, else 30 days from the server's start. */
	static int promotionEnd;

	/** Payment orders by number, oldest first. */
	public static final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	private Money() {
	}

	static void reset() {
		orders.clear();
		promotionEnd = Integer.parseInt(Server.setting("stub.promotionEnd", "" + (Server.now() + 30 * 86400)));
	}

	/** A payment order: its user, the sum in yuan, the channel (1 Alipay, 2 WeChat Pay), gold or a VIP plan (level > 0); paid once its provider says so. */
	public static final class Order {
		public String no;
		public int uid, money, channel, time, level, months, province;
		public double gold;
		public boolean paid;
	}

	/** A new unpaid order of u: money yuan for gold (the package's gift included), or for a VIP plan. */
	public static Order order(User u, int channel, int money, int level, int months, int province) {
		Order o = new Order();
		o.no = "" + Server.newId();
		o.uid = u.uid;
		o.channel = channel;
		o.money = money;
		o.time = Server.now();
		o.level = level;
		o.months = months;
		o.province = province;
		if (level == 0) {
			o.gold = money * 10;
			for (int[] p : PACKAGES)
				o.gold += p[0] == money ? p[2] : 0;
		}
		orders.put(o.no, o);
		return o;
	}

	/** The order as Alipay's SDK takes it. */
	public static String alipay(Order o) {
		return "out_trade_no=" + o.no + "&total_amount=" + o.money + "&subject=" + (o.level == 0 ? (int) o.gold + "gold" : "vip" + o.level);
	}

	/** The order as WeChat Pay's SDK takes it (its prepay id is the order number). */
	public static MoneyWeiChatOrderInfo weChat(Order o) {
		String nonce = Long.toHexString(Server.random.nextLong());
		return new MoneyWeiChatOrderInfo("YOUR_WECHAT_APP_ID", "partner", o.no, "Sign=WXPay", nonce, o.time,
				Integer.toHexString((o.no + o.money + nonce).hashCode()));
	}

	/**
	 * The payment provider's notice (Alipay's or WeChat Pay's server) that order no was paid money
	 * yuan. Only a known unpaid order of that sum is credited, once: the gold (pushed as charge_ok;
	 * during the promotion it also sends a hongbao rain) or the VIP plan (openvip_ok). False when
	 * nothing was credited.
	 */
	public static boolean paid(String no, int money) {
		Order o = orders.get(no);
		if (o == null || o.paid || o.money != money)
			return false;
		o.paid = true;
		User u = Server.users.get(o.uid);
		ServerUserInfo s = Entities.user(u);
		try {
			if (o.level == 0) {
				u.gold += o.gold;
				Server.push(u, "charge_ok", null, new JSONObject().put("gold", u.gold));
				if (Server.now() < promotionEnd)
					HongBao.rain(u, o.money * 10); // the promotion: a recharge sends a hongbao rain
			} else {
				grant(u, o.level, o.months, o.province);
				Server.push(u, "openvip_ok", null, new JSONObject().put("gold", u.gold).put("vip", u.vip).put("vipmo", u.vipYear)
						.put("quan", u.quan).put("grade", s.grade).put("caifuzhi", s.caiFuZhi).put("tip", "恭喜您成功开通VIP" + o.level));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}

	/** u's gold orders as recharge records, newest first (unpaid ones too). */
	public static List<GoldReChargeRecordItem> recharges(User u) {
		List<GoldReChargeRecordItem> list = new ArrayList<GoldReChargeRecordItem>();
		for (Order o : orders.values())
			if (o.uid == u.uid && o.level == 0)
				list.add(0, new GoldReChargeRecordItem(o.money, o.channel, o.paid ? GoldReChargeRecordItem.SUCCESS : GoldReChargeRecordItem.NOT_PAY, o.time, o.gold));
		return list;
	}

	/** MoneyAbleToAdd10's answer: the promotion's end (sj_enable), whether u has yet to recharge (isfrist), and the packages. */
	public static String offer(User u) {
		try {
			JSONObject packages = new JSONObject();
			for (int[] p : PACKAGES)
				packages.put("" + p[0], new JSONArray().put(p[1]).put(p[2]));
			boolean first = true;
			for (Order o : orders.values())
				first &= !(o.uid == u.uid && o.level == 0 && o.paid);
			return new JSONObject().put("sj_enable", promotionEnd).put("isfrist", first ? 1 : 0).put("gold_money", packages).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The VIP plan [yuan, gift days, note] of a level and a number of months, or null. */
	static JSONArray plan(int level, int months) {
		try {
			JSONObject byMonths = new JSONObject(VIP_PRICES).optJSONObject("v" + level);
			return byMonths == null ? null : byMonths.optJSONArray("" + months);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The plan's price in gold (10 a yuan) for u, less the upgrade credit the VIP screen offers (a
	 * year's VIP1 500 gold, else the days left of the term at the VIP2 year price, at most the VIP3
	 * year price; for VIP2 on every plan, else on a year's plan); -1 when there is no such plan or u
	 * holds a higher level.
	 */
	public static int vipPrice(User u, int level, int months) {
		JSONArray plan = plan(level, months);
		if (plan == null || Server.vip(u) > level)
			return -1;
		int price = plan.optInt(0) * 10;
		if (u.vip > 0 && u.vip < level && (u.vip == 2 || months == 12)) {
			int credit = 0;
			if (u.vip == 1 && u.vipYear > 0)
				credit = 500;
			else if (u.vipType == 0)
				credit = Math.min(Math.max(0, (u.vipEnd - Server.now()) / 86400) * plan(2, 12).optInt(0) / 365 * 10, plan(3, 12).optInt(0) * 10);
			price -= credit;
		}
		return Math.max(price, 0);
	}

	/** Adds a bought plan to u: VIP1 per province, else the level (renewed from its end, an upgrade from now); a year's plan makes a year member. */
	public static void grant(User u, int level, int months, int province) {
		int term = ((months == 12 ? 365 : months * 30) + plan(level, months).optInt(1)) * 86400;
		int now = Server.now();
		Server.vip(u);
		if (level == 1) {
			Integer end = u.vip1.get(province);
			u.vip1.put(province, Math.max(now, end == null ? 0 : end) + term);
			if (u.vip <= 1) {
				u.vip = 1;
				u.vipEnd = Collections.max(u.vip1.values());
			}
		} else {
			u.vipEnd = (u.vip == level ? Math.max(now, u.vipEnd) : now) + term;
			u.vip = level;
		}
		if (months == 12)
			u.vipYear = 1;
		Server.giveTickets(u);
	}
}
