// Stands in for UserMgr's natives in libframework and the server's user requests.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.EarnGoldStatus;
import com.draberio.jianai360.Entity.TryTicketItem;
import com.draberio.jianai360.Entity.ZhiShuStatus;
import com.draberio.jianai360.Event.ListResultEvent;
import com.draberio.jianai360.Event.TryTicketExpiredListResultEvent;
import com.draberio.jianai360.Event.TryTicketListResultEvent;
import com.draberio.jianai360.Event.TryTicketUsedListResultEvent;
import com.draberio.jianai360.Event.ZhiShuStatusResultEvent;
import com.draberio.jianai360.Event.ChangePassword2ResultEvent;
import com.draberio.jianai360.Event.EarnGoldStatusResultEvent;
import com.draberio.jianai360.Event.ContactOfOtherResultEvent;
import com.draberio.jianai360.Event.ContactViewResultEvent;
import com.draberio.jianai360.Entity.CommonUserInfo;
import com.draberio.jianai360.Event.GetCommonInfoResultEvent;
import com.draberio.jianai360.Event.GetInfoResultEvent;
import com.draberio.jianai360.Event.GetProfileResultEvent;
import com.draberio.jianai360.Event.GetUserDetailedInfoResultEvent;
import com.draberio.jianai360.Event.LikeAddUserResultEvent;
import com.draberio.jianai360.Event.LikeRemoveUserResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.UnLockPrivatePhotoResultEvent;
import com.draberio.jianai360.Event.UserPrivatePhotosResultEvent;
import com.draberio.jianai360.Event.UserPublicPhotosResultEvent;
import com.draberio.jianai360.Entity.UserHeartMessage;
import com.draberio.jianai360.Event.AddFeedbackResultEvent;
import com.draberio.jianai360.Event.AddModeResultEvent;
import com.draberio.jianai360.Event.ContactOfMeResultEvent;
import com.draberio.jianai360.Event.ContactOpenCloseResultEvent;
import com.draberio.jianai360.Event.ContactSaveResultEvent;
import com.draberio.jianai360.Event.GetHeartMessageResultEvent;
import com.draberio.jianai360.Event.PhotoAddPhotosPrivateResultEvent;
import com.draberio.jianai360.Event.PhotoAddPhotosPublicResultEvent;
import com.draberio.jianai360.Event.PhotoDelPhotosPrivateResultEvent;
import com.draberio.jianai360.Event.PhotoDelPhotosPublicResultEvent;
import com.draberio.jianai360.Event.ProfileOpenCloseResultEvent;
import com.draberio.jianai360.Event.SaveHeartMessageResultEvent;
import com.draberio.jianai360.Event.SaveNickNameResultEvent;
import com.draberio.jianai360.Event.SaveProfileResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UserMgr.class, isInAndroidSdk = false)
public class ShadowUserMgr {
	/** Id 0 means the logged-in user. */
	static User user(int uid) {
		return uid == 0 ? Server.me : Server.users.get(uid);
	}

	/** 201 without a session (PostEvent then logs out), 103 for an unknown user, else 0. */
	static int check(User u) {
		return Server.me == null ? ServerRequestResult.NOT_LOGINED : u == null ? ServerRequestResult.ACCOUNT_NOT_EXIST2 : 0;
	}

	@Implementation
	protected static void GetInfo() {
		int code = check(Server.me);
		Net.reply(code != 0 ? Net.ev(GetInfoResultEvent.class, code) : Net.ev(GetInfoResultEvent.class, 0, Entities.user(Server.me)));
	}

	@Implementation
	protected static void GetUserDetailedInfo(int friendId) {
		User u = user(friendId);
		int code = check(u);
		if (code == 0 && u != Server.me)
			Server.act(Server.VISIT, Server.me, u);
		Net.reply(code != 0 ? Net.ev(GetUserDetailedInfoResultEvent.class, code) : Net.ev(GetUserDetailedInfoResultEvent.class, 0, Entities.user(u, Server.me)));
	}

	/** 232 when already liked, 233 when not liked; liking oneself or a user of the same sex is refused (2). */
	@Implementation
	protected static void LikeAddUser(int friendId) {
		User u = Server.users.get(friendId);
		int code = check(u);
		if (code == 0)
			code = u == Server.me || u.sex == Server.me.sex ? ServerRequestResult.ERROR : !Server.me.likes.add(u.uid) ? ServerRequestResult.ALREADY_LICKED_USER : 0;
		if (code == 0)
			Server.act(Server.LIKE, Server.me, u);
		Net.reply(Net.ev(LikeAddUserResultEvent.class, code));
	}

	@Implementation
	protected static void LikeRemoveUser(int friendId) {
		User u = Server.users.get(friendId);
		int code = check(u);
		if (code == 0 && !Server.me.likes.remove(u.uid))
			code = ServerRequestResult.NOT_LIKED_USER;
		if (code == 0)
			Server.acts.remove(Server.find(Server.LIKE, Server.me.uid, u.uid));
		Net.reply(Net.ev(LikeRemoveUserResultEvent.class, code));
	}

	@Implementation
	protected static void PublicPhotos(int friendId) {
		User u = user(friendId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(UserPublicPhotosResultEvent.class, code)
				: Net.ev(UserPublicPhotosResultEvent.class, 0, (Object) Entities.photos(u, u.publicPhotos, false, Server.me)));
	}

	@Implementation
	protected static void PrivatePhotos(int friendId) {
		User u = user(friendId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(UserPrivatePhotosResultEvent.class, code)
				: Net.ev(UserPrivatePhotosResultEvent.class, 0, (Object) Entities.photos(u, u.privatePhotos, true, Server.me)));
	}

	/** Callers pass (owner, photo id). Free for a VIP whose VIP reaches the owner (Server.vipReaches), else 3 gold (209 when short); the owner earns half in coupons. */
	@Implementation
	protected static void UnLockPrivatePhoto(int userId, int photoId) {
		User u = Server.users.get(userId);
		User me = Server.me;
		int code = check(u);
		if (code == 0 && !u.privatePhotos.contains(photoId))
			code = ServerRequestResult.ERROR;
		if (code == 0 && !Server.vipReaches(me, u) && !me.unlocked.contains(photoId)) {
			if (!Server.spend(me, 3, "查看私密照"))
				code = ServerRequestResult.GOLD_NOT_ENOUGH;
			else {
				u.quan += 1.5;
				Server.record(u, false, 0, 1.5, "私密照被查看");
			}
		}
		if (code != 0) {
			Net.reply(Net.ev(UnLockPrivatePhotoResultEvent.class, code));
			return;
		}
		me.unlocked.add(photoId);
		PhotoItem p = Entities.photos(u, java.util.Collections.singletonList(photoId), true, me)[0];
		Net.reply(Net.ev(UnLockPrivatePhotoResultEvent.class, 0, p));
	}

	/**
	 * is_show: 2 closed, 3 same sex, else 1. popUpType: 0 with the details once seen; free, each
	 * counting one, 9 within 财付力's month towards a woman away two weeks, 3 within a VIP's day
	 * (Server.vipLeft); else, where a phone number is filled in (100 gold) / not (20 gold), 4 / 5
	 * for a VIP1 outside his provinces, 7 / 8 for a VIP with today's used up, 10 / 11 without VIP.
	 */
	static ContactInfoStatus contactOf(User u, User me) {
		boolean seen = me.contactsSeen.contains(u.uid) || me == u;
		int show = u.contactClosed == 1 ? 2 : u.sex == me.sex && me != u ? 3 : 1;
		int left = Server.vipLeft(me, u, false), tel = u.contact.optString("tel").length() > 0 ? 1 : 2;
		int pop = seen ? 0 : Server.away(u) && Server.caiFuLiLeft(me, false) > 0 ? 9 : Server.vip(me) == 0 ? 9 + tel : left < 0 ? 3 + tel : left == 0 ? 6 + tel : 3;
		return new ContactInfoStatus(Entities.contact(u, false), Entities.contact(u, seen), u.contactClosed == 1, show, pop);
	}

	@Implementation
	protected static void ContactOfOther(int friendId) {
		User u = Server.users.get(friendId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(ContactOfOtherResultEvent.class, code) : Net.ev(ContactOfOtherResultEvent.class, 0, contactOf(u, Server.me)));
	}

	/** The price follows ContactOfOther's popUpType: 0, 3 or 9 free (3 and 9 count one), 4, 7, 10 → 100 gold, 5, 8, 11 → 20 gold; 209 when short. */
	@Implementation
	protected static void ContactView(int toUserId, int openId) {
		User u = Server.users.get(toUserId);
		User me = Server.me;
		int code = check(u);
		ContactInfoStatus st = code == 0 ? contactOf(u, me) : null;
		if (code == 0) {
			int price = st.popUpType % 3 == 0 ? 0 : st.popUpType % 3 == 1 ? 100 : 20;
			code = st.is_show != 1 ? ServerRequestResult.ERROR : !Server.spend(me, price, "查看联系方式") ? ServerRequestResult.GOLD_NOT_ENOUGH : 0;
		}
		if (code != 0) {
			Net.reply(Net.ev(ContactViewResultEvent.class, code));
			return;
		}
		if (st.popUpType == 9)
			me.freeLx--;
		else if (st.popUpType == 3)
			Server.useVipFree(me, false);
		me.contactsSeen.add(u.uid);
		Server.act(Server.CONTACT, me, u);
		Net.reply(Net.ev(ContactViewResultEvent.class, 0, contactOf(u, me)));
	}

	@Implementation
	protected static void GetProfile(int friendId) {
		User u = user(friendId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(GetProfileResultEvent.class, code) : Net.ev(GetProfileResultEvent.class, 0, Entities.profile(u)));
	}

	/** The profile member(s) str holds; the birth date changes once, the city once a month (2 with the rule as message). */
	@Implementation
	protected static void SaveProfile(String str) {
		User me = Server.me;
		int code = check(me);
		String msg = "";
		try {
			JSONObject o = new JSONObject("{" + str + "}");
			for (String key : code == 0 ? o.keySet() : new java.util.HashSet<String>()) {
				JSONObject v = o.optJSONObject(key);
				if (key.equals("birth") && me.birthChanged)
					msg = "生日只能修改一次";
				else if (key.equals("address") && Server.today() - me.cityDay < 30)
					msg = "所在地每个月只能修改一次";
				else if (key.equals("birth")) {
					me.birth = java.time.LocalDate.of(v.getInt("year"), v.getInt("month"), v.getInt("day")).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
					me.birthChanged = true;
				} else if (key.equals("address")) {
					me.province = v.getInt("province");
					me.city = v.getInt("city");
					me.cityDay = Server.today();
				} else if (key.equals("spend"))
					me.spend = o.getInt(key);
				else
					me.profile.put(key, o.get(key));
			}
		} catch (org.json.JSONException e) {
			code = ServerRequestResult.ERROR;
		}
		SaveProfileResultEvent e = Net.ev(SaveProfileResultEvent.class, code == 0 && msg.length() > 0 ? ServerRequestResult.ERROR : code);
		e.SetMsg(msg);
		Net.reply(e);
	}

	/** 266 unless 2-7 Chinese characters, 109 with a word of stub.sensitiveWords, 106 when another user has it. */
	@Implementation
	protected static void SaveNickName(String name) {
		int code = check(Server.me);
		if (code == 0 && !name.matches("[\\u4e00-\\u9fa5]{2,7}"))
			code = ServerRequestResult.NICK_NAME_INVALID;
		for (String w : Server.setting("stub.sensitiveWords", "客服,管理员,官方").split(","))
			if (code == 0 && w.length() > 0 && name.contains(w))
				code = ServerRequestResult.NICK_NAME_SENSITIVE;
		if (code == 0 && Server.nicknameTaken(name) && !name.equals(Server.me.nickname))
			code = ServerRequestResult.NICK_NAME_ALREADY_EXIST;
		if (code == 0)
			Server.me.nickname = name;
		Net.reply(Net.ev(SaveNickNameResultEvent.class, code));
	}

	/** The dating requirement, editable once a day. */
	@Implementation
	protected static void GetHeartMessage() {
		User me = Server.me;
		int code = check(me);
		Net.reply(code != 0 ? Net.ev(GetHeartMessageResultEvent.class, code)
				: Net.ev(GetHeartMessageResultEvent.class, 0, new UserHeartMessage(me.heart, me.heartDay != Server.today())));
	}

	@Implementation
	protected static void SaveHeartMessage(String text) {
		User me = Server.me;
		int code = check(me);
		if (code == 0 && me.heartDay == Server.today())
			code = ServerRequestResult.ERROR;
		if (code == 0) {
			me.heart = text;
			me.heartDay = Server.today();
		}
		SaveHeartMessageResultEvent e = Net.ev(SaveHeartMessageResultEvent.class, code);
		e.SetMsg(code == ServerRequestResult.ERROR ? "交友需求一天只能编辑一次" : "");
		Net.reply(e);
	}

	/** My contact details in full, and whether they are closed. */
	@Implementation
	protected static void ContactOfMe() {
		User me = Server.me;
		int code = check(me);
		Net.reply(code != 0 ? Net.ev(ContactOfMeResultEvent.class, code) : Net.ev(ContactOfMeResultEvent.class, 0,
				new ContactInfoStatus(Entities.contact(me, true), Entities.contact(me, true), me.contactClosed == 1, 1, 0)));
	}

	/** str: the changed members ("tel", "webchat", "qq", "email") without braces. */
	@Implementation
	protected static void ContactSave(String str) {
		User me = Server.me;
		int code = check(me);
		try {
			JSONObject o = new JSONObject("{" + str + "}");
			for (String key : code == 0 ? o.keySet() : new java.util.HashSet<String>())
				me.contact.put(key, o.getString(key));
		} catch (org.json.JSONException e) {
			code = ServerRequestResult.ERROR;
		}
		Net.reply(Net.ev(ContactSaveResultEvent.class, code));
	}

	/** status 1 closes the contact details, 0 opens them. */
	@Implementation
	protected static void ContactOpenClose(int status) {
		int code = check(Server.me);
		if (code == 0)
			Server.me.contactClosed = status > 0 ? 1 : 0;
		Net.reply(Net.ev(ContactOpenCloseResultEvent.class, code));
	}

	/** 1 hides my profile from the others' lists, 0 shows it. */
	@Implementation
	protected static void ProfileOpenClose(int hiddenFlag) {
		int code = check(Server.me);
		if (code == 0)
			Server.me.profileClosed = hiddenFlag > 0 ? 1 : 0;
		Net.reply(Net.ev(ProfileOpenCloseResultEvent.class, code));
	}

	/** Adds uploaded files (UploadCommon ids) to an album and posts them on the timeline; 262 for private photos of a woman of very low sincerity. */
	static int addPhotos(int[] ids, boolean secret) {
		User me = Server.me;
		int code = check(me);
		for (int id : ids)
			if (code == 0 && !Server.files.containsKey(id))
				code = ServerRequestResult.ERROR;
		if (code == 0 && secret && me.sex == 2 && Entities.zcd(me) == 0)
			code = ServerRequestResult.ZCD_TOO_LOW_TO_UPLOAD_PRIVATE_PHOTO;
		if (code == 0) {
			java.util.List<Integer> album = secret ? me.privatePhotos : me.publicPhotos;
			for (int id : ids)
				album.add(0, id);
			java.util.List<Integer> list = new java.util.ArrayList<Integer>();
			for (int id : ids)
				list.add(id);
			Server.addTrack(me, secret ? 1 : 0, "", Entities.photos(me, list, secret, me), "", 0);
		}
		return code;
	}

	static int delPhotos(int[] ids, boolean secret) {
		int code = check(Server.me);
		for (int id : ids)
			if (code == 0)
				(secret ? Server.me.privatePhotos : Server.me.publicPhotos).remove(Integer.valueOf(id));
		return code;
	}

	@Implementation
	protected static void PhotoAddPhotosPublic(int[] ids) {
		Net.reply(Net.ev(PhotoAddPhotosPublicResultEvent.class, addPhotos(ids, false)));
	}

	@Implementation
	protected static void PhotoAddPhotosPrivate(int[] ids) {
		Net.reply(Net.ev(PhotoAddPhotosPrivateResultEvent.class, addPhotos(ids, true)));
	}

	@Implementation
	protected static void PhotoDelPhotosPublic(int[] ids) {
		Net.reply(Net.ev(PhotoDelPhotosPublicResultEvent.class, delPhotos(ids, false)));
	}

	@Implementation
	protected static void PhotoDelPhotosPrivate(int[] ids) {
		Net.reply(Net.ev(PhotoDelPhotosPrivateResultEvent.class, delPhotos(ids, true)));
	}

	/** A mood: text (at most 200 characters) and at most five uploaded photos, posted on the timeline. */
	@Implementation
	protected static void AddMode(String text, int[] photoIds) {
		User me = Server.me;
		int code = check(me);
		if (code == 0 && (text.length() > 200 || photoIds.length > 5 || text.length() == 0 && photoIds.length == 0))
			code = ServerRequestResult.ERROR;
		java.util.List<Integer> list = new java.util.ArrayList<Integer>();
		for (int id : photoIds)
			if (code == 0 && !Server.files.containsKey(id))
				code = ServerRequestResult.ERROR;
			else
				list.add(id);
		if (code == 0)
			Server.addTrack(me, 2, text, Entities.photos(me, list, false, me), "", 0);
		Net.reply(Net.ev(AddModeResultEvent.class, code));
	}

	/** Feedback: text (not blank, at most 500 characters) and at most three uploaded screenshots, kept for the service. */
	@Implementation
	protected static void AddFeedback(String text, int[] photoIds) {
		int code = check(Server.me);
		if (code == 0 && (text.trim().length() == 0 || text.length() > 500 || photoIds.length > 3))
			code = ServerRequestResult.ERROR;
		for (int id : photoIds)
			if (code == 0 && !Server.files.containsKey(id))
				code = ServerRequestResult.ERROR;
		if (code == 0)
			Server.me.feedback.add(text + " " + java.util.Arrays.toString(photoIds));
		Net.reply(Net.ev(AddFeedbackResultEvent.class, code));
	}

	/**
	 * The user's running dating pact, hongbao and honesty state, and managerChatId: the user's chat
	 * with the service account (made when first asked for).
	 */
	@Implementation
	protected static void GetCommonInfo(int userId) {
		User u = user(userId);
		int code = check(u);
		Net.reply(code != 0 ? Net.ev(GetCommonInfoResultEvent.class, code) : Net.ev(GetCommonInfoResultEvent.class, 0,
				new CommonUserInfo(0, ShadowHongbaoManager.runningId(u, 2), ShadowHongbaoManager.runningId(u, 1), 0, com.draberio.stub.server.Chat.open(u.uid, Server.service().uid).id, new String[0])));
	}

	/** The earn-gold tasks' rewards, in EarnGoldStatus's order: follow, avatar, contact, real, heart, video, album, private album. */
	static final int[] TASK_GOLD = { 20, 10, 10, 50, 10, 50, 20, 20 };

	/**
	 * Each task is done by what the user did (following the official WeChat account is seen through a
	 * WeChat log-in, setting stub.weChatFollows); a task done for the first time pays its gold.
	 */
	@Implementation
	protected static void GetEarnGoldStatus() {
		User u = Server.me;
		if (u == null) {
			Net.reply(Net.ev(EarnGoldStatusResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		boolean contact = false;
		for (java.util.Iterator<String> k = u.contact.keys(); k.hasNext();)
			contact |= u.contact.optString(k.next()).length() > 0;
		boolean[] done = { u.weChatId != null && Server.flag("stub.weChatFollows", false), u.avatar.length() > 0, contact,
				u.realState == 2, u.heart.length() > 0, u.videoState == 2, !u.publicPhotos.isEmpty(), !u.privatePhotos.isEmpty() };
		for (int i = 0; i < done.length; i++)
			if (done[i] && (u.tasksPaid & 1 << i) == 0) {
				u.tasksPaid |= 1 << i;
				u.gold += TASK_GOLD[i];
				Server.record(u, false, TASK_GOLD[i], 0, "赚金币任务");
			}
		Net.reply(Net.ev(EarnGoldStatusResultEvent.class, 0, new EarnGoldStatus(done[0], done[1], done[2], done[3], done[4], done[5], done[6], done[7])));
	}

	/** The recommendation index checklist: the account passed review (is not banned) and has an avatar. */
	@Implementation
	protected static void GetZhiShuStatus() {
		User u = Server.me;
		Net.reply(u == null ? Net.ev(ZhiShuStatusResultEvent.class, ServerRequestResult.NOT_LOGINED)
				: Net.ev(ZhiShuStatusResultEvent.class, 0, new ZhiShuStatus(u.bannedAt == 0, u.avatar.length() > 0)));
	}

	/** The user's trial tickets in one state (0 unused, 1 used, 2 expired): unused ones counted by type, the others one by one with their date. */
	static void tickets(ListResultEvent<TryTicketItem> e, int state, int page) {
		User u = Server.me;
		List<TryTicketItem> items = new ArrayList<TryTicketItem>();
		for (int[] t : u == null ? new ArrayList<int[]>() : u.tickets) {
			int s = t[2] != 0 ? 1 : t[1] <= Server.now() ? 2 : 0;
			TryTicketItem same = null;
			for (TryTicketItem i : items)
				same = s == 0 && i.type == t[0] ? i : same;
			if (s == state && same != null)
				same.num++;
			else if (s == state)
				items.add(new TryTicketItem(t[0], 1, s == 1 ? t[2] : t[1]));
		}
		Net.reply(Net.page(e, u == null ? ServerRequestResult.NOT_LOGINED : 0, TryTicketItem.class, items, page));
	}

	@Implementation
	protected static void TryTicketList() {
		tickets(new TryTicketListResultEvent(), 0, 0);
	}

	/** Callers pass (page, page size). */
	@Implementation
	protected static void TryTicketUsedList(int page, int pageSize) {
		tickets(new TryTicketUsedListResultEvent(), 1, page);
	}

	@Implementation
	protected static void TryTicketExpiredList(int page, int pageSize) {
		tickets(new TryTicketExpiredListResultEvent(), 2, page);
	}

	/** 229 for a wrong current password; on success the session ends as after Logout. */
	@Implementation
	protected static void ChangePassword2(String currentPassword, String newPassword) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: me.password != null && !me.password.equals(currentPassword) ? ServerRequestResult.INVALID_OLD_PASSWORD
				: newPassword == null || newPassword.length() < 6 ? ServerRequestResult.PASSWORD_LEN_MIN_6 : 0;
		if (code == 0) {
			me.password = newPassword;
			Server.signOut();
		}
		Net.reply(Net.ev(ChangePassword2ResultEvent.class, code));
	}
}
