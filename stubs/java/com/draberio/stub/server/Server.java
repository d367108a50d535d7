// Stands in for the app's server and the session that the missing native library keeps on the phone.
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.BroadcastGiftItem;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.LoginStatus;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.LoginRewardEvent;
import com.draberio.jianai360.Event.PushMsgEvent;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One in-memory server per process, empty at start: users come from sign-up. Settings are System
 * properties: stub.server (GetServerUrl, default localhost), stub.latestVersion (the version the
 * server announces, default the installed one), stub.city ("province,city" ids of cities.js for
 * GetCity), stub.releaseVersion / stub.noSignUpByName / stub.noGame (default false / false / true),
 * stub.showFlags (GetShowFlags JSON).
 */
public final class Server {
	// server side
	public static final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	static int nextUid = 1;
	/** The SMS stand-in: phone number -> last verification code sent to it. */
	static final Map<String, String> inbox = new HashMap<String, String>();
	/** Forgotten-password tokens (SignUpMgr.Check type 6) -> phone number. */
	public static final Map<String, String> resetTokens = new HashMap<String, String>();
	/** Gift broadcasts, newest last. */
	public static final List<BroadcastGiftItem> giftBroadcasts = new ArrayList<BroadcastGiftItem>();
	/** Dates (invitations and marriage pledges) by id. */
	public static final Map<Integer, Dating> dates = new LinkedHashMap<Integer, Dating>();
	public static int nextDateId = 1;
	/** Pushes for users not logged in on this phone, handed over with their next UnReadCount. */
	static final Map<Integer, List<PushMsgEvent>> pushes = new HashMap<Integer, List<PushMsgEvent>>();
	/** Uploaded files: id -> where the server keeps it (its copy in the server's folder), which is also the file's url. */
	public static final Map<Integer, String> files = new HashMap<Integer, String>();
	/** The server's own folder for the files uploaded to it, made at the first upload after a reset; null until then. */
	static File fileDir;
	/** Timeline posts (动态), newest last. */
	public static final List<Track> tracks = new ArrayList<Track>();
	/** Guards (守护), newest last. */
	public static final List<Guard> guards = new ArrayList<Guard>();
	/** The topic forum, oldest first. */
	public static final List<Topic> topics = new ArrayList<Topic>();
	/** Anti-fraud articles (防骗专区), newest first. */
	public static final List<com.draberio.jianai360.Entity.CheatArticleItem> articles = new ArrayList<>();
	/** Hongbao (password hongbao, asks, rains) by id, oldest first. */
	public static final Map<Integer, HongBao> hongbaos = new LinkedHashMap<Integer, HongBao>();
	static int nextId = 1;
	/** What users did to each other that the message lists show (visits, likes, contact views, rewards), oldest first. */
	public static final List<Act> acts = new ArrayList<Act>();
	/** Devices that reported activation (LogTGIDJh) and the sign-up steps they logged. */
	public static final List<String> activatedDevices = new ArrayList<String>();
	public static final List<Integer> regSteps = new ArrayList<Integer>();

	// phone side (what the native library saves)
	public static int status = LoginStatus.Empty;
	/** The logged-in user, null when logged out. */
	public static User me;
	public static String savedAccount = "";
	public static String token = "";
	public static String deviceId = "";
	/** A WeChat/QQ identity that logged in without an account yet. */
	public static User pendingThirdParty;
	/** The condition of the last member search (SearchCustom's later pages go on with it). */
	public static String searchCondition = "";

	static final SecureRandom random = new SecureRandom();

	private Server() {
	}

	/** The phone's SMS inbox: the last verification code sent to this number, or null. */
	public static String lastCode(String phone) {
		return inbox.get(phone);
	}

	/** Empties the server and the saved session, as a new install against a new server. */
	public static void reset() {
		users.clear();
		nextUid = 1;
		inbox.clear();
		resetTokens.clear();
		giftBroadcasts.clear();
		dates.clear();
		nextDateId = 1;
		pushes.clear();
		searchCondition = "";
		if (fileDir != null) { // a new server keeps none of the old one's files
			for (String f : files.values())
				new File(f).delete();
			fileDir.delete();
			fileDir = null;
		}
		files.clear();
		tracks.clear();
		guards.clear();
		topics.clear();
		articles.clear();
		hongbaos.clear();
		clockSkew = 0;
		Chat.all.clear();
		acts.clear();
		nextId = 1;
		activatedDevices.clear();
		Money.reset();
		regSteps.clear();
		status = LoginStatus.Empty;
		me = null;
		savedAccount = "";
		token = "";
		deviceId = "";
		pendingThirdParty = null;
		Net.pendingTag = null;
	}

	public static String setting(String key, String def) {
		return System.getProperty(key, def);
	}

	public static boolean flag(String key, boolean def) {
		return Boolean.parseBoolean(setting(key, Boolean.toString(def)));
	}

	public static String latestVersion() {
		return setting("stub.latestVersion", VersionUtility.getAppVersionName());
	}

	/** How far the world's time has moved on beyond the real clock (the host's Phone.later), in ms; 0 on a new server. */
	public static long clockSkew;

	public static int now() {
		return (int) ((System.currentTimeMillis() + clockSkew) / 1000);
	}

	public static long today() {
		return (System.currentTimeMillis() + clockSkew) / 86400000L;
	}

	/** The user whose ID, phone, username or nickname is this account, or null. */
	public static User find(String account) {
		if (account == null || account.length() == 0)
			return null;
		for (User u : users.values())
			if (account.equals("" + u.uid) || account.equals(u.phone) || account.equals(u.name) || account.equals(u.nickname))
				return u;
		return null;
	}

	public static boolean nicknameTaken(String nickname) {
		for (User u : users.values())
			if (nickname != null && nickname.equals(u.nickname))
				return true;
		return false;
	}

	public static User byThirdParty(String weChatId, String qqOpenId) {
		for (User u : users.values())
			if ((weChatId != null && weChatId.equals(u.weChatId)) || (qqOpenId != null && qqOpenId.equals(u.qqOpenId)))
				return u;
		return null;
	}

	/** Sends a new 4-digit code to the phone's inbox. */
	public static String sendCode(String phone) {
		String code = String.format("%04d", random.nextInt(10000));
		inbox.put(phone, code);
		return code;
	}

	public static boolean codeMatches(String phone, String code) {
		return code != null && code.equals(inbox.get(phone));
	}

	/** A new id for a server record (file, post, guard...). */
	public static int newId() {
		return nextId++;
	}

	/** Takes cost from u's gold, then coupons (as ServerUserInfo.UseGold), and adds it to u's wealth; false, taking nothing, when both are short. */
	public static boolean spend(User u, double cost) {
		creditGuards(u);
		if (u.gold + u.quan < cost)
			return false;
		double fromGold = Math.min(u.gold, cost);
		u.gold -= fromGold;
		u.quan -= cost - fromGold;
		u.wealth += cost * (100 + (vip(u) == 0 ? 0 : u.vip == 1 ? 1 : u.vip == 2 ? 3 : 5)) / 100; // a VIP's spending adds 1/3/5% more (MemberPrivilegeView)
		return true;
	}

	/** spend(u, cost) that also writes the spending, split into gold and coupons, to u's financial records. */
	public static boolean spend(User u, double cost, String remark) {
		double gold = u.gold, quan = u.quan;
		if (!spend(u, cost))
			return false;
		if (cost > 0)
			record(u, true, gold - u.gold, quan - u.quan, remark);
		return true;
	}

	/** Writes one line of u's financial records (newest first): gold and coupons spent (out) or earned. */
	public static void record(User u, boolean out, double gold, double quan, String remark) {
		(out ? u.expends : u.incomes).add(0, new com.draberio.jianai360.Entity.GoldInOutRecordItem(gold, quan, now(), remark));
	}

	/** The trial tickets a VIP purchase brings, usable while the VIP lasts: a 120-gold invitation and a 1000-gold password hongbao. */
	public static void giveTickets(User u) {
		u.tickets.add(new int[] { com.draberio.jianai360.Entity.TryTicketItem.DATE_120, u.vipEnd, 0 });
		u.tickets.add(new int[] { com.draberio.jianai360.Entity.TryTicketItem.SECRET_BAG_1000, u.vipEnd, 0 });
	}

	/** Uses one of u's unused, unexpired tickets of this type; false when u has none. */
	public static boolean useTicket(User u, int type) {
		for (int[] t : u.tickets)
			if (t[0] == type && t[2] == 0 && t[1] > now()) {
				t[2] = now();
				return true;
			}
		return false;
	}

	/** Stores a copy of an uploaded file in the server's folder (the phone's file stays the app's) and returns its id; its url is files.get(id). */
	public static int storeFile(String path) {
		int id = newId();
		String name = new File(path).getName();
		File copy = new File(fileDir(), id + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ""));
		try {
			Files.copy(new File(path).toPath(), copy.toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		copy.deleteOnExit();
		files.put(id, copy.getPath());
		return id;
	}

	private static File fileDir() {
		if (fileDir == null) {
			try {
				fileDir = Files.createTempDirectory("server-files").toFile();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			fileDir.deleteOnExit();
		}
		return fileDir;
	}

	/** A forum topic: author, text, photo (0 none), state (TopicInfoItem's), followers and comments {id, uid, anonymous, time, text}. */
	public static final class Topic {
		public int id, uid, photo, state, time, views;
		public boolean anonymous;
		public String text;
		public final java.util.Set<Integer> observers = new java.util.LinkedHashSet<Integer>();
		public final List<Object[]> comments = new ArrayList<Object[]>();
	}

	/** A timeline post: its author, the post as the app shows it, and who rewarded it. */
	public static final class Track {
		public final int uid;
		public final TrackItem item;
		public final List<Integer> rewardedBy = new ArrayList<Integer>();

		Track(int uid, TrackItem item) {
			this.uid = uid;
			this.item = item;
		}
	}

	/** Adds a post of TrackItem type dt_type to u's timeline (ds_id = dt_id = a new id). */
	public static TrackItem addTrack(User u, int type, String content, PhotoItem[] photos, String title, int itemId) {
		int id = newId();
		TrackItem t = new TrackItem(type, id, 0, id, now(), false);
		t.initMore(photos == null ? new PhotoItem[0] : photos, content == null ? "" : content, Entities.identify(u), vip(u), null, title == null ? "" : title, itemId, 0);
		tracks.add(new Track(u.uid, t));
		return t;
	}

	/** A guard opened by one user on another: lv = level * 4 + duration index + 1, as ShouHuTa's serviceId; the days whose 点券 went to to. */
	public static final class Guard {
		public int id, from, to, lv, anonymous, start, end, creditedDays;
	}

	/** Credits u, once a day, each passed day of the guards on u: its level's 点券 a day (GuardLevel's price), to u's 点券 and income records. */
	public static void creditGuards(User u) {
		for (Guard g : guards)
			for (; g.to == u.uid && g.creditedDays < (Math.min(now(), g.end) - g.start) / 86400; g.creditedDays++) {
				double quan = Double.parseDouble(unnamed.GuardLevel.LEVELS[(g.lv - 1) / 4].price);
				u.quan += quan;
				record(u, false, 0, quan, "守护返还");
			}
	}

	/** Act kinds, named by their push type: visit, like, lianxi (contact details seen), dashang (reward). */
	public static final String VISIT = "visit", LIKE = "like", CONTACT = "lianxi", REWARD = "dashang", SYS = "sys";

	/** One act of from to to at time (a system message's text): a like's answer (MyLikeUserItem state), a reward's type and gold; seen once to listed it. */
	public static final class Act {
		public String kind, text;
		public int from, to, time, state, type;
		public double gold;
		public boolean seen;
	}

	/** Logs an act and pushes it to its target; a repeat (but of a reward) replaces the earlier one, counted once while unseen. */
	public static Act act(String kind, User from, User to) {
		Act old = kind.equals(REWARD) ? null : find(kind, from.uid, to.uid);
		acts.remove(old);
		Act a = new Act();
		a.kind = kind;
		a.from = from.uid;
		a.to = to.uid;
		a.time = now();
		acts.add(a);
		if (old == null || old.seen)
			push(to, kind, from, null);
		return a;
	}

	/** A system message (from the server itself, from 0) to a user. */
	public static void sys(User to, String text) {
		Act a = new Act();
		a.kind = SYS;
		a.to = to.uid;
		a.time = now();
		a.text = text;
		acts.add(a);
		push(to, SYS, null, null);
	}

	/**
	 * The staff's review (the back office, not a phone) of the verifications, topics and invitation letter under
	 * review of an account: each passes (2) or fails (3), and its owner is told of a verification (rz_tel, rz_car, rz_video, rz_real).
	 */
	public static void review(String account, boolean pass) {
		User u = find(account);
		int state = pass ? 2 : 3;
		String[] kinds = { "rz_tel", "rz_car", "rz_video", "rz_real" };
		int[] states = { u.telState, u.carState, u.videoState, u.realState };
		for (int i = 0; i < kinds.length; i++)
			if (states[i] == 1)
				try {
					push(u, kinds[i], null, new JSONObject().put("state", state));
					states[i] = state;
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
		u.telState = states[0];
		u.carState = states[1];
		u.videoState = states[2];
		u.realState = states[3];
		for (Topic t : topics)
			if (t.uid == u.uid && t.state == 2)
				t.state = pass ? 0 : 3;
		if (u.honestState == 1)
			u.honestState = state;
	}

	/**
	 * The staff's verdict (the back office, not a phone) upholding the reports against an account: it is banned (查封) from now on;
	 * logged in on this phone, it is told at once (push feng, 300).
	 */
	public static void ban(String account) {
		User u = find(account);
		if (!u.reportedFor.isEmpty())
			u.bannedAt = now();
		if (u.bannedAt > 0 && u == me)
			push(u, "feng", null, null);
	}

	public static Act find(String kind, int from, int to) {
		for (Act a : acts)
			if (a.kind.equals(kind) && a.from == from && a.to == to)
				return a;
		return null;
	}

	/** The server's own customer-service account (uid 43045, as the app knows it), made when first needed. */
	public static User service() {
		User s = users.get(43045);
		if (s == null) {
			s = new User();
			s.uid = 43045;
			s.nickname = "客服";
			s.regTime = now();
			users.put(s.uid, s);
		}
		return s;
	}

	/** All users but the service account and hidden profiles, recently active first (newest first among equals). */
	public static List<User> members() {
		List<User> all = new ArrayList<User>(users.values());
		all.remove(users.get(43045));
		all.removeIf(u -> u.profileClosed > 0);
		java.util.Collections.sort(all, new java.util.Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				return a.lastLogin != b.lastLogin ? b.lastLogin - a.lastLogin : b.uid - a.uid;
			}
		});
		return all;
	}

	/** Push type names (MessageType) that count one more unread, by User.unread index. */
	static final String[][] UNREAD_PUSHES = { { "lianxi" }, { "dashang" }, { "topic_comment_me" }, { "topic_my_attention" },
			{ "visit" }, { "like" }, {}, { "sys" }, { "yue" }, { "mhb", "sjhb", "shb" } };

	/**
	 * Pushes {"data":{"type":type,"data":data}} to a user (types of MessageType). An unread type (lianxi,
	 * dashang, topic_*, visit, like, sys, mhb/sjhb/shb, yue) first counts one more unread and carries
	 * number and msg_total_unread; from, when given, goes as uinfo. data may be null. The phone gets it
	 * later when to is logged in here, else with to's next UnReadCount on this phone.
	 */
	public static void push(User to, String type, User from, JSONObject data) {
		try {
			data = data == null ? new JSONObject() : data;
			for (int i = 0; i < UNREAD_PUSHES.length; i++)
				if (java.util.Arrays.asList(UNREAD_PUSHES[i]).contains(type))
					data.put("number", ++to.unread[i]).put("msg_total_unread", Entities.unread(to).msgTotal);
			if (from != null)
				data.put("uinfo", new JSONObject().put("uid", from.uid).put("nickname", from.nickname).put("avatar", from.avatar));
			PushMsgEvent e = new PushMsgEvent();
			e.SetMsg(new JSONObject().put("data", new JSONObject().put("type", type).put("data", data)).toString());
			if (to == me)
				Net.post(e);
			else {
				if (!pushes.containsKey(to.uid))
					pushes.put(to.uid, new ArrayList<PushMsgEvent>());
				pushes.get(to.uid).add(e);
			}
		} catch (JSONException x) {
			throw new IllegalStateException(x);
		}
	}

	/** Hands the logged-in user the pushes kept while away. */
	public static void deliverPushes() {
		List<PushMsgEvent> kept = me == null ? null : pushes.remove(me.uid);
		if (kept != null)
			for (PushMsgEvent e : kept)
				Net.post(e);
	}

	/** Gives the user an id and stores it. */
	public static User register(User u) {
		u.uid = nextUid++;
		u.regTime = now();
		if (u.nickname == null || u.nickname.length() == 0)
			u.nickname = "用户" + u.uid;
		users.put(u.uid, u);
		return u;
	}

	/** Copies the basic-info step of sign-up (package-private fields of SignUpUserInfo) into the user. */
	public static void fill(User u, SignUpUserInfo info) {
		try {
			u.sex = info.sex;
			String nick = (String) read(info, "nickname");
			if (nick != null && nick.length() > 0)
				u.nickname = nick;
			City city = (City) read(info, "city");
			if (city != null) {
				u.province = city.province;
				u.city = city.city;
			}
			u.spend = (Integer) read(info, "spend");
			u.birth = (Long) read(info, "birth");
			String qq = (String) read(info, "qq");
			u.qq = qq == null ? "" : qq;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static Object read(Object o, String name) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Opens a session for the user on this phone. */
	public static void signIn(User u) {
		me = u;
		status = LoginStatus.Online;
		savedAccount = u.account();
		token = UUID.randomUUID().toString();
		u.lastLogin = now();
	}

	/** Closes the session; the account stays saved on the phone. */
	public static void signOut() {
		me = null;
		token = "";
		status = LoginStatus.Logout;
	}

	/**
	 * The answers to a log-in of u: the day's first log-in (sign-up is none) also earns the log-in
	 * reward, 2 gold, parked by MainService until the main screen shows it; the month's first also
	 * brings as many free contact views and free private messages as u's 财付力 (ManShiLiActivity).
	 */
	public static Object[] loginAnswers(User u) {
		if (u.rewardDay == today())
			return new Object[] { loginResult() };
		boolean newMonth = !thisMonth(u.rewardDay);
		u.rewardDay = today();
		int gold = 2, free = newMonth ? Entities.caiFuLi(u) : 0;
		if (newMonth)
			u.freeLx = u.freeMail = free;
		u.gold += gold;
		record(u, false, gold, 0, "登录奖励");
		return new Object[] { new LoginRewardEvent(gold, free, free, 0), loginResult() };
	}

	/** Whether this day (epoch day number) is in the current month. */
	static boolean thisMonth(long day) {
		return java.time.YearMonth.from(java.time.LocalDate.ofEpochDay(day)).equals(java.time.YearMonth.from(java.time.LocalDate.ofEpochDay(today())));
	}

	/** A woman away two weeks (not logged in for 14 days): the only one 财付力's free quota reaches (ManShiLiActivity). */
	public static boolean away(User u) {
		return u.sex == 2 && now() - u.lastLogin >= 14 * 86400;
	}

	/** 财付力's free contact views (or custom messages) left to u this month, as the month's first log-in granted them. */
	public static int caiFuLiLeft(User u, boolean mail) {
		return !thisMonth(u.rewardDay) ? 0 : mail ? u.freeMail : u.freeLx;
	}

	/**
	 * u's VIP level now; every answer that depends on it asks here. It first ends the terms whose end
	 * has passed: a VIP1 province drops out; a level falls back to VIP1 while a province still runs
	 * (its end then the last province's), else to none.
	 */
	public static int vip(User u) {
		int now = now();
		u.vip1.values().removeIf(end -> end <= now);
		if (u.vip > 0 && u.vipEnd <= now) {
			u.vip = u.vip1.isEmpty() ? 0 : 1;
			u.vipEnd = u.vip1.isEmpty() ? 0 : java.util.Collections.max(u.vip1.values());
			u.vipYear = u.vip == 0 ? 0 : u.vipYear;
		}
		return u.vip;
	}

	/** Whether u's VIP frees what it frees towards peer: VIP2 and VIP3 towards anyone, VIP1 only in his opened provinces. */
	public static boolean vipReaches(User u, User peer) {
		return vip(u) > 1 || u.vip == 1 && u.vip1.containsKey(peer.province);
	}

	/**
	 * A VIP's free contact views (or private chats) left today towards peer (MemberPrivilegeView):
	 * 10 a day for VIP1 and only in his opened provinces (-1 outside), 20 for VIP2, 30 for VIP3; none without VIP.
	 */
	public static int vipLeft(User u, User peer, boolean chats) {
		if (vip(u) > 0 && !vipReaches(u, peer))
			return -1;
		return u.vip * 10 - (u.vipDay != today() ? 0 : chats ? u.vipChats : u.vipViews);
	}

	/** Counts one of u's free contact views (or private chats) of today. */
	public static void useVipFree(User u, boolean chats) {
		if (u.vipDay != today()) {
			u.vipDay = today();
			u.vipViews = u.vipChats = 0;
		}
		if (chats)
			u.vipChats++;
		else
			u.vipViews++;
	}

	/** The answer to a successful log-in: the version the server announces. */
	public static LoginResultEvent loginResult() {
		return Net.ev(LoginResultEvent.class, 0, latestVersion());
	}
}
