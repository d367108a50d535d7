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
	/** Wealth (财富值): gold spent, plus for a woman the gold of gifts and guards she received. */
	public double wealth;
	/** VIP level, year member, term end, type: read them after Server.vip(u), which first ends the passed terms. */
	public int vip, vipYear, vipEnd, vipType;
	/** Identification states: 0 none, 1 under review, 2 passed, 3 failed. */
	public int telState, carState, videoState, realState;
	/** Profile members as SaveProfile sends them, under ProfileInfo's field names. */
	public JSONObject profile = new JSONObject();
	/** Days (epoch day numbers) on which the user signed in (QianDao). */
	public TreeSet<Long> signDays = new TreeSet<Long>();
	/** The day (epoch day number) of the last log-in reward. */
	public long rewardDay;
	/** 财付力's free contact views and free custom messages left, granted at the first log-in of rewardDay's month (Server.caiFuLiLeft). */
	public int freeLx, freeMail;
	/** The day a VIP's free contact views and free private chats were last counted, and how many of each that day (Server.vipLeft). */
	public long vipDay;
	public int vipViews, vipChats;
	/** The day of the last daily recommendation, and everyone recommended to this user so far. */
	public long recommendDay;
	public java.util.Set<Integer> recommended = new java.util.HashSet<Integer>();
	/** Contact details as ContactSave sends them (tel, webchat, qq, email); 1 when closed (ContactOpenClose). */
	public JSONObject contact = new JSONObject();
	public int contactClosed;
	/** 1 when the profile is hidden (ProfileOpenClose). */
	public int profileClosed;
	/** Birth date changed once already; the day the city was last changed (once a month); the day the dating requirement was last saved (once a day). */
	public boolean birthChanged;
	public long cityDay = -30, heartDay = -1;
	/** Verification details: real name and ID number, the car (jaCar.js brand and style keys), the video file; uploaded proofs by UploadIdentify type (1/2 ID card, 3 car licence, 4 video cover, 0 the video). */
	public String realName = "", idCardNo = "";
	public int carBrand, carStyle;
	/** When each verification (0 tel, 1 real name, 2 video, 3 car) was last passed or submitted. */
	public int[] shTimes = new int[4];
	public java.util.Map<Integer, Integer> proofs = new java.util.HashMap<Integer, Integer>();
	/** Users this one likes / has blacklisted / has reported; contacts this one has paid to see; private photos unlocked. */
	public java.util.Set<Integer> likes = new java.util.HashSet<Integer>(), blacks = new java.util.HashSet<Integer>(),
			reported = new java.util.HashSet<Integer>(), contactsSeen = new java.util.HashSet<Integer>(), unlocked = new java.util.HashSet<Integer>();
	/** What this user was reported for (the reports' texts), when the staff banned it (0 while not), who blacklisted it when. */
	public java.util.List<String> reportedFor = new java.util.ArrayList<String>();
	public int bannedAt;
	public java.util.Map<Integer, Integer> blackedBy = new java.util.HashMap<Integer, Integer>();
	/** Photo ids (of Server.files) in the public and private albums. */
	public java.util.List<Integer> publicPhotos = new java.util.ArrayList<Integer>(), privatePhotos = new java.util.ArrayList<Integer>();
	/** Gifts in stock (库存): gift id -> count. */
	public java.util.Map<Integer, Integer> giftStock = new java.util.TreeMap<Integer, Integer>();
	/** Unread counters in UnReadCountData's order: lianxi, shang, topic_comment_me, topic_my_attention, visit, like, chengx, sys, yue, hb, mail. */
	public int[] unread = new int[11];
	/** Date invitations sent to this user and not yet answered: date id -> when. */
	public java.util.Map<Integer, Integer> yueInvites = new java.util.LinkedHashMap<Integer, Integer>();
	/** The days (epoch day numbers) of each invitation this user published. */
	public java.util.List<Long> yaoYueDays = new java.util.ArrayList<Long>();
	/** Earn-gold tasks already rewarded, one bit each in EarnGoldStatus's order. */
	public int tasksPaid;
	/** Trial tickets: {TryTicketItem type, valid until (Unix seconds), used at (0 while unused)}. */
	public java.util.List<int[]> tickets = new java.util.ArrayList<int[]>();
	/** The last honest-member application (InviteLetterApply), empty when none, and its state: 0 none, 1 under review, 2 passed, 3 failed. */
	public JSONObject honest = new JSONObject();
	public int honestState;
	/** Feedback sent to the service (AddFeedback): the text and its screenshots' file ids. */
	public java.util.List<String> feedback = new java.util.ArrayList<>();

	/** Financial records, newest first: gold and coupons spent and earned (Server.record), coupon withdrawals. */
	public java.util.List<com.draberio.jianai360.Entity.GoldInOutRecordItem> expends = new java.util.ArrayList<>(), incomes = new java.util.ArrayList<>();
	public java.util.List<com.draberio.jianai360.Entity.MoneyWithDrawRecordItem> withdrawals = new java.util.ArrayList<>();
	/** VIP1 provinces bought: province -> end time; the day of the last broadcast and the free ones sent that day. */
	public java.util.Map<Integer, Integer> vip1 = new java.util.TreeMap<>();
	public long broadcastDay;
	public int freeBroadcasts;

	/** The name this user logs in with. */
	public String account() {
		return phone != null ? phone : name != null ? name : nickname;
	}
}
