// Stands in for one account record of the app's server.
package com.draberio.stub.server;

import org.json.JSONObject;

import java.util.TreeSet;

public class User {
	public int uid;
	/** Login names: phone (phone sign-up), name (username sign-up); nickname also logs in. */
	public String phone, name, nickname, password;
	/** Third-party identities: WeChat id (the code the WeChat stand-in hands out) and QQ openId. */
	public String weChatId, qqOpenId;
	public String avatar = "", heart = "", qq = "";
	public int sex, spend, province, city;
	/** Birth date in Unix seconds. */
	public long birth;
	public int regTime, lastLogin;
	public double gold, quan;
	public int vip, vipYear, vipEnd, vipType;
	/** Identification states: 0 none, 1 under review, 2 passed, 3 failed. */
	public int telState, carState, videoState, realState;
	/** Profile members as SaveProfile sends them, under ProfileInfo's field names. */
	public JSONObject profile = new JSONObject();
	/** Days (epoch day numbers) on which the user signed in (QianDao). */
	public TreeSet<Long> signDays = new TreeSet<Long>();
	/** Unread counters in UnReadCountData's order: lianxi, shang, topic_comment_me, topic_my_attention, visit, like, chengx, sys, yue, hb, mail. */
	public int[] unread = new int[11];

	/** The name this user logs in with. */
	public String account() {
		return phone != null ? phone : name != null ? name : nickname;
	}
}
