// Stands in for the server's JSON-to-entity step of the native library: builds the app's entities from server records.
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.CarInfo;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.ContactInfo;
import com.draberio.jianai360.Entity.HuiZhangItem;
import com.draberio.jianai360.Entity.Identification;
import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.ProfileInfo;
import com.draberio.jianai360.Entity.QianDaoInfo;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.UnReadCountData;
import com.draberio.jianai360.Entity.VIPStatusInfo;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;

public final class Entities {
	private Entities() {
	}

	public static City city(User u) {
		return new City(u.province, u.city);
	}

	public static int age(long birthSeconds) {
		if (birthSeconds == 0)
			return 0;
		return Period.between(LocalDate.ofEpochDay(birthSeconds / 86400), LocalDate.now()).getYears();
	}

	public static boolean signedToday(User u) {
		return u.signDays.contains(Server.today());
	}

	public static ServerUserInfo user(User u) {
		Server.creditGuards(u);
		JSONObject p = u.profile;
		ServerUserInfo s = new ServerUserInfo(u.uid, u.sex, age(u.birth), Server.vip(u), u.vipYear, u.nickname,
				new Identification(u.carState, u.realState, u.videoState, u.telState), city(u));
		s.InitMore(zcd(u), u.lastLogin, u.avatar, u.heart, p.optString("expect"));
		s.InitMore2(0, 0, 0, level(caiFuLi(u)), "", u.regTime);
		s.InitMore3(u.profileClosed, u.contactClosed, grade(u), 0, cxz(u), u.gold, u.quan, props(u), guards(u), (int) u.wealth, u.spend);
		s.InitMore4(u.bannedAt > 0 ? ServerUserInfo.USER_STATE_BLOCKED : 0, 0, 0, 0, 0, u.lastLogin, u.regTime, p.optInt("height"), p.optInt("weight"), p.optInt("edu"),
				p.optString("zhiye"), p.optInt("marriage"), p.optString("con"), "", city(u), 0, 0,
				u.password != null ? 1 : 0, badges(u), signedToday(u) ? 0 : 1, 0); // hasSign: today's sign-in is open (tab 4 offers it)
		return s;
	}

	/** The wealth grade: the highest of the app's grade.json table ([title, wealth needed]) that u's wealth reaches. */
	static int grade(User u) {
		try (java.io.InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("grade.json")) {
			org.json.JSONArray t = new org.json.JSONArray(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
			int g = 0;
			while (g + 1 < t.length() && t.getJSONArray(g + 1).getInt(1) <= u.wealth)
				g++;
			return g;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The honesty value (诚信值, honesty/cx2-3.html): 60 at first, up to 100 by the four verifications, 10 each. */
	static int cxz(User u) {
		return 60 + 10 * ((u.telState == 2 ? 1 : 0) + (u.carState == 2 ? 1 : 0) + (u.videoState == 2 ? 1 : 0) + (u.realState == 2 ? 1 : 0));
	}

	/** 财付力 (ManShiLiActivity): one point per full 100 gold (10 yuan) recharged, summed over u's paid recharges. */
	public static int caiFuLi(User u) {
		int yuan = 0;
		for (Money.Order o : Money.orders.values())
			yuan += o.uid == u.uid && o.paid && o.level == 0 ? o.money : 0;
		return yuan / 10;
	}

	/** The 财付力 level of ManShiLiActivity's table: Lv1 from 1, then 10 a level to Lv10, 20 to Lv50, 30 to Lv100. */
	static int level(int caiFuLi) {
		int l = 0;
		while (l < 100 && caiFuLi >= Math.max(1, l < 10 ? 10 * l : l < 50 ? 100 + 20 * (l - 10) : 900 + 30 * (l - 50)))
			l++;
		return l;
	}

	/** Props (道具): the gifts in stock. */
	static int props(User u) {
		int n = 0;
		for (int c : u.giftStock.values())
			n += c;
		return n;
	}

	/**
	 * Sincerity (真诚度, CreditLevelHelper), which WomanZhiShuActivity shows as the recommendation index: 0 极低 once
	 * reported over a hongbao, else the weights of that page's checklist: account passed review (not banned) 1,
	 * avatar 1, each passed phone, video and real-name verification 2.
	 */
	public static int zcd(User u) {
		for (HongBao h : Server.hongbaos.values())
			for (HongBao.Apply a : h.applies)
				if (a.reported && (h.type == HongBao.ASK ? h.owner : a.user) == u)
					return 0;
		return (u.bannedAt == 0 ? 1 : 0) + (u.avatar.length() > 0 ? 1 : 0) + 2 * ((u.telState == 2 ? 1 : 0) + (u.videoState == 2 ? 1 : 0) + (u.realState == 2 ? 1 : 0));
	}

	/** Running guards that u opened or that guard u. */
	public static int guards(User u) {
		int n = 0;
		for (Server.Guard g : Server.guards)
			n += (g.from == u.uid || g.to == u.uid) && g.end > Server.now() ? 1 : 0;
		return n;
	}

	/** u as the viewer sees u: like, blacklist and report marks; the sincerity (zcd) only for a VIP whose VIP reaches u (Server.vipReaches), else -1. */
	public static ServerUserInfo user(User u, User viewer) {
		ServerUserInfo s = user(u);
		if (viewer != null && viewer != u) {
			s.isliked = viewer.likes.contains(u.uid);
			s.isBlackedUser = viewer.blacks.contains(u.uid);
			s.isblacked = u.blacks.contains(viewer.uid);
			s.isReported = viewer.reported.contains(u.uid);
			Chat c = Chat.between(viewer.uid, u.uid);
			s.chatId = c == null ? 0 : c.id;
			s.hasGreet = c != null && c.msgs.stream().anyMatch(m -> m.from == viewer.uid && m.type == 20) ? 1 : 0; // a preset greeting (SendTalkMessage type 0) sent
			s.zcd = Server.vipReaches(viewer, u) ? s.zcd : -1;
		}
		return s;
	}

	/** The album photos of owner as the viewer sees them: private ones locked (no big picture) until unlocked, or for a VIP whose VIP reaches owner (Server.vipReaches). */
	public static PhotoItem[] photos(User owner, java.util.List<Integer> ids, boolean locking, User viewer) {
		PhotoItem[] items = new PhotoItem[ids.size()];
		for (int i = 0; i < items.length; i++) {
			int id = ids.get(i);
			int unlocks = 0;
			for (User v : Server.users.values())
				unlocks += v.unlocked.contains(id) ? 1 : 0;
			boolean open = !locking || viewer == owner || Server.vipReaches(viewer, owner) || viewer.unlocked.contains(id);
			String path = Server.files.get(id);
			items[i] = new PhotoItem(id, open, unlocks, path, open ? path : "");
		}
		return items;
	}

	/** The contact details of u: all of them (full), or only which ones are filled in. */
	public static ContactInfo contact(User u, boolean full) {
		JSONObject c = u.contact;
		String[] v = { c.optString("tel"), c.optString("qq"), c.optString("email"), c.optString("webchat") };
		for (int i = 0; !full && i < v.length; i++)
			v[i] = v[i].length() > 0 ? "已填写" : "";
		return new ContactInfo(v[0], u.telState == 2 && v[0].length() > 0, v[1], false, v[2], false, v[3], false);
	}

	public static ProfileInfo profile(User u) {
		JSONObject p = u.profile;
		City c = new City(u.province, u.city, Server.today() - u.cityDay >= 30 ? 1 : 0);
		ProfileInfo i = new ProfileInfo(u.sex, u.spend, c, p.optInt("height"), (int) u.birth, !u.birthChanged, age(u.birth));
		i.initMore(p.optInt("weight"), p.optInt("edu"), p.optInt("marriage"), p.optInt("xue"), p.optInt("sexual"));
		i.initMore2(zodiac(u.birth), p.optString("zhiye"), p.optString("hangye"), p.optString("status"), p.optString("expect"));
		i.initMore3(p.optString("sc"), p.optString("want"), p.optString("td_x"), p.optString("td_q"));
		return i;
	}

	public static IdentifyInfo identify(User u) {
		IdentifyInfo i = new IdentifyInfo(u.telState, u.carState, u.videoState, u.realState, 0);
		String video = u.proofs.containsKey(0) ? Server.files.get(u.proofs.get(0)) : "", cover = u.proofs.containsKey(4) ? Server.files.get(u.proofs.get(4)) : "";
		i.initMore("", u.realName, u.idCardNo, u.telState > 0 ? u.phone : "", cover, video);
		for (CarInfo.BrandInfo b : u.carState > 0 ? CarInfo.allBrands : new CarInfo.BrandInfo[0])
			for (CarInfo.StyleInfo st : b.styles)
				if (b.key.equals("" + u.carBrand) && st.key.equals("" + u.carStyle))
					i.initMore2(u.carStyle, b.brand, st.type, st.money, "");
		return i;
	}

	/** The zodiac code of ProfileOptions (a 金牛座 ... l 白羊座) of a birth date in Unix seconds. */
	static String zodiac(long birthSeconds) {
		LocalDate d = LocalDate.ofEpochDay(birthSeconds / 86400);
		int[] starts = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
		int m = d.getMonthValue();
		return "" + (char) ('a' + (m + (d.getDayOfMonth() < starts[m - 1] ? 7 : 8)) % 12);
	}

	/** One badge per gift of the catalogue, lit once the user has sent or received that gift. */
	static HuiZhangItem[] badges(User u) {
		org.json.JSONObject all = com.draberio.stub.shadows.ShadowGiftManager.catalogue();
		HuiZhangItem[] items = new HuiZhangItem[all.length()];
		for (int id = 0; id < items.length; id++) {
			JSONObject g = all.optJSONObject("" + id);
			int lit = 0;
			for (com.draberio.jianai360.Entity.BroadcastGiftItem b : Server.giftBroadcasts)
				lit |= b.id == id && (b.uid == u.uid || b.tuid == u.uid) ? 1 : 0;
			items[id] = new HuiZhangItem(g.optString("pic").replace(".png", ""), g.optString("title"), "送出或收到" + g.optString("title") + "即可点亮", lit, "永久");
		}
		return items;
	}

	/** u's VIP terms (VIP1 per province) with the server's VIP price table. */
	public static VIPStatusInfo vip(User u) {
		VIPStatusInfo v = new VIPStatusInfo(Server.vip(u), u.vipEnd, u.vipType, u.vipYear, Money.VIP_PRICES);
		java.util.List<com.draberio.jianai360.Entity.VIP1StatusProvinceInfo> ones = new java.util.ArrayList<>();
		for (java.util.Map.Entry<Integer, Integer> e : u.vip1.entrySet())
			ones.add(new com.draberio.jianai360.Entity.VIP1StatusProvinceInfo(e.getKey(), e.getValue()));
		v.setVip1s(ones.toArray(new com.draberio.jianai360.Entity.VIP1StatusProvinceInfo[0]));
		return v;
	}

	public static UnReadCountData unread(User u) {
		int[] n = u.unread;
		int total = 0;
		for (int c : n)
			total += c;
		return new UnReadCountData(n[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7], n[8], n[9], n[10], total);
	}

	/** The server's sign-in rewards: {days in a row, gift id of gift.json, count}, credited to the stock when a run reaches the days. */
	public static final int[][] SIGN_REWARDS = { { 7, 0, 10 }, { 14, 0, 20 }, { 20, 2, 5 }, { 28, 4, 5 } };

	/** Sign-in state: total days, the current run of consecutive days, whether today is signed, and the reward tiers. */
	public static QianDaoInfo qianDao(User u) {
		int run = 0;
		long day = signedToday(u) ? Server.today() : Server.today() - 1;
		while (u.signDays.contains(day - run))
			run++;
		int[][] r = SIGN_REWARDS;
		String[] t = new String[r.length];
		for (int i = 0; i < t.length; i++)
			t[i] = com.draberio.stub.shadows.ShadowGiftManager.catalogue().optJSONObject("" + r[i][1]).optString("title");
		QianDaoInfo q = new QianDaoInfo(u.signDays.size(), run, signedToday(u) ? 1 : 0, r[0][1], t[0], r[0][2]);
		q.initMore(r[1][1], t[1], r[1][2], r[2][1], t[2], r[2][2], r[3][1], t[3], r[3][2]);
		return q;
	}
}
