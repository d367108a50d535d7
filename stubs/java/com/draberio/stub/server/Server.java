// Stands in for the app's server and the session that the missing native library keeps on the phone.
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.BroadcastGiftItem;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.LoginStatus;
import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;

import java.lang.reflect.Field;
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
		activatedDevices.clear();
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

	public static int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	public static long today() {
		return System.currentTimeMillis() / 86400000L;
	}

	/** The user whose phone, username or nickname is this account, or null. */
	public static User find(String account) {
		if (account == null || account.length() == 0)
			return null;
		for (User u : users.values())
			if (account.equals(u.phone) || account.equals(u.name) || account.equals(u.nickname))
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

	/** The answer to a successful log-in: the version the server announces. */
	public static LoginResultEvent loginResult() {
		return Net.ev(LoginResultEvent.class, 0, latestVersion());
	}
}
