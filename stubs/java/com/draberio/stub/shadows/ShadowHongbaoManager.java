// Stands in for HongbaoManager's natives in libframework and the server's hongbao requests (records: HongBao).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.TryTicketItem;
import com.draberio.jianai360.Entity.AskHongBaoDetail;
import com.draberio.jianai360.Entity.AskHongbaoAboutMe;
import com.draberio.jianai360.Entity.AskHongbaoApplyInfo;
import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.Entity.HongBaoHintManItem;
import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Entity.HongBaoRainDetail;
import com.draberio.jianai360.Entity.HongBaoRainEarnItem;
import com.draberio.jianai360.Entity.HongBaoReceivedItem;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.SecretHongBaoCondition;
import com.draberio.jianai360.Entity.SecretHongBaoDetail;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.AskHongBaoDetailResultEvent;
import com.draberio.jianai360.Event.AskHongbaoAddResultEvent;
import com.draberio.jianai360.Event.AskHongbaoApplyListResultEvent;
import com.draberio.jianai360.Event.AskHongbaoApplyResultEvent;
import com.draberio.jianai360.Event.AskHongbaoDeleteResultEvent;
import com.draberio.jianai360.Event.HongBaoHintManListResultEvent;
import com.draberio.jianai360.Event.HongBaoHisListResultEvent;
import com.draberio.jianai360.Event.HongBaoIgnoreAskResultEvent;
import com.draberio.jianai360.Event.HongBaoListResultEvent;
import com.draberio.jianai360.Event.HongBaoMineManListResultEvent;
import com.draberio.jianai360.Event.HongBaoMineWomanListResultEvent;
import com.draberio.jianai360.Event.HongBaoNotificationsManListResultEvent;
import com.draberio.jianai360.Event.HongBaoNotificationsWomanListResultEvent;
import com.draberio.jianai360.Event.HongBaoRainDetailResultEvent;
import com.draberio.jianai360.Event.HongBaoReceivedListResultEvent;
import com.draberio.jianai360.Event.HongbaoRainDeleteResultEvent;
import com.draberio.jianai360.Event.HongbaoRainEarnListResultEvent;
import com.draberio.jianai360.Event.HongbaoRainSendMsgEarnResult;
import com.draberio.jianai360.Event.HongbaoReportResultEvent;
import com.draberio.jianai360.Event.SecretHongBaoDetailResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoAddResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoApplyListResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoApplyResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoDeleteResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.stub.server.Chat;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.HongBao;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = HongbaoManager.class, isInAndroidSdk = false)
public class ShadowHongbaoManager {
	/** SecretHongBaoForm's amounts: SecretHongbaoAdd's second argument indexes them. */
	static final int[] SECRET_GOLD = {50, 100, 200, 500, 1000, 2000};
	/** A reward (打赏) of an ask: what the terms name for seeing her photos. */
	static final int REWARD_GOLD = 50;

	static HongBao find(int id, int type) {
		HongBao h = Server.hongbaos.get(id);
		return h != null && h.type == type ? h : null;
	}

	/** 201 without a session, 239 for a hongbao that is gone, else 0. */
	static int check(HongBao h) {
		return Server.me == null ? ServerRequestResult.NOT_LOGINED : h == null ? ServerRequestResult.HONGBAO_FINISHED : 0;
	}

	/** The asker of an ask as a man sees her before rewarding: no name, face or id. */
	static ServerUserInfo anonymous(User u) {
		ServerUserInfo s = Entities.user(u);
		s.uid = 0;
		s.nickName = "";
		s.avatar = "";
		return s;
	}

	static boolean seesAsker(HongBao h, User viewer) {
		return h.type != HongBao.ASK || h.owner == viewer || h.applyOf(viewer) != null;
	}

	static HongBaoItem item(HongBao h, User viewer) {
		String[] avatars = new String[h.applies.size()];
		for (int i = 0; i < avatars.length; i++)
			avatars[i] = h.applies.get(i).user.avatar;
		HongBaoItem i = new HongBaoItem(h.type, h.id, h.addTime, h.endTime, h.title, h.content, h.state());
		i.InitMore(seesAsker(h, viewer) ? Entities.user(h.owner) : anonymous(h.owner), h.applies.size(), avatars);
		i.InitMore2(h.gold, h.aboutMe, h.winner == null ? null : Entities.user(h.winner), h.big ? 1 : 0);
		return i;
	}

	/** Newest first, those that pass the filter. */
	interface Filter {
		boolean keep(HongBao h);
	}

	static List<HongBaoItem> items(Filter f) {
		List<HongBaoItem> list = new ArrayList<HongBaoItem>();
		for (HongBao h : Server.hongbaos.values())
			if (f.keep(h))
				list.add(0, item(h, Server.me));
		return list;
	}

	/**
	 * Why the viewer may not ask for a running password hongbao (HongBaoRobCodes): 7 a man, 8 outside its
	 * city or age, 9 the viewer blacklisted the owner, 10 the owner blacklisted the viewer, 12 the viewer's
	 * profile is closed, 13 the viewer's contacts are closed; 0 when she may.
	 */
	static int reject(HongBao h, User u) {
		SecretHongBaoCondition c = h.condition;
		int age = Entities.age(u.birth);
		if (u.sex != 2)
			return 7;
		if ((c.city.province != 0 && c.city.province != u.province) || (c.city.city != 0 && c.city.city != u.city)
				|| age < c.age.min || (c.age.max > 0 && age > c.age.max))
			return 8;
		if (u.blacks.contains(h.owner.uid))
			return 9;
		if (h.owner.blacks.contains(u.uid))
			return 10;
		return u.profileClosed > 0 ? 12 : u.contactClosed > 0 ? 13 : 0;
	}

	/**
	 * May the viewer grab the rain (HongBaoRainDetail.can_qiang): 1 phone not verified, 2 profile closed,
	 * 3 contacts closed, 4 the viewer blacklisted the owner, 5 the owner blacklisted the viewer, 7 a man
	 * who grabbed a rain today; 0 when she may.
	 */
	static int canGrab(HongBao h, User u) {
		if (u.telState != 2)
			return 1;
		if (u.profileClosed > 0)
			return 2;
		if (u.contactClosed > 0)
			return 3;
		if (u.blacks.contains(h.owner.uid))
			return 4;
		if (h.owner.blacks.contains(u.uid))
			return 5;
		if (u.sex == 1)
			for (HongBao r : Server.hongbaos.values()) {
				HongBao.Apply a = r.type == HongBao.RAIN ? r.applyOf(u) : null;
				if (a != null && a.time / 86400 == Server.now() / 86400)
					return 7;
			}
		return 0;
	}

	/** The notices for u: for a man the running asks, for a woman the password hongbaos and rains she may take; not yet taken or dismissed. */
	static boolean notice(HongBao h, User u) {
		if (h.owner == u || h.state() != 1 || h.applyOf(u) != null || h.ignoredBy.contains(u.uid))
			return false;
		if (u.sex == 1)
			return h.type == HongBao.ASK;
		return h.type == HongBao.SECRET ? reject(h, u) == 0 : h.type == HongBao.RAIN && canGrab(h, u) == 0;
	}

	static List<HongBaoItem> notices() {
		return items(new Filter() {
			public boolean keep(HongBao h) {
				return notice(h, Server.me);
			}
		});
	}

	// The square and my lists

	/** Callers pass (the user whose hongbao are listed, cursor, page size): the hongbao that user posted. */
	@Implementation
	protected static void HongBaoHisList(int userId, int page, int pageSize) {
		final User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		List<HongBaoItem> all = code != 0 ? new ArrayList<HongBaoItem>() : items(new Filter() {
			public boolean keep(HongBao h) {
				return h.owner == u;
			}
		});
		Net.reply(Net.page(new HongBaoHisListResultEvent(), code, HongBaoItem.class, all, page));
	}

	@Implementation
	protected static void HongBaoList(int page, int pageSize) {
		if (Server.me == null) {
			Net.reply(new HongBaoListResultEvent(ServerRequestResult.NOT_LOGINED, 0));
			return;
		}
		List<HongBaoItem> all = items(new Filter() {
			public boolean keep(HongBao h) {
				return true;
			}
		});
		Net.reply(Net.page(new HongBaoListResultEvent(0, notices().size()), 0, HongBaoItem.class, all, page));
	}

	@Implementation
	protected static void HongBaoMineManList(int page, int pageSize) {
		Net.reply(Net.page(new HongBaoMineManListResultEvent(), Server.me == null ? 201 : 0, HongBaoItem.class, mine(), page));
	}

	@Implementation
	protected static void HongBaoMineWomanList(int page, int pageSize) {
		Net.reply(Net.page(new HongBaoMineWomanListResultEvent(), Server.me == null ? 201 : 0, HongBaoItem.class, mine(), page));
	}

	static List<HongBaoItem> mine() {
		return Server.me == null ? new ArrayList<HongBaoItem>() : items(new Filter() {
			public boolean keep(HongBao h) {
				return h.owner == Server.me;
			}
		});
	}

	/** A woman's received hongbao: password hongbaos she asked for (1 to open in the chat, 2 opened, 3 gone) and rewards of her asks; seen, they leave the unread count. */
	@Implementation
	protected static void HongBaoReceivedList(int page, int pageSize) {
		User me = Server.me;
		if (me != null && page <= 0)
			me.unread[9] = 0;
		List<HongBaoReceivedItem> list = new ArrayList<HongBaoReceivedItem>();
		for (HongBao h : me == null ? new ArrayList<HongBao>() : Server.hongbaos.values()) {
			HongBao.Apply mineApply = h.type == HongBao.SECRET ? h.applyOf(me) : null;
			if (mineApply != null) {
				int state = h.state();
				int chai = h.winner == me || (state == 5) ? 2 : state == 1 ? 1 : 3;
				list.add(0, new HongBaoReceivedItem(1, mineApply.time, mineApply.chatId, h.gold, chai, Entities.user(h.owner)));
			}
			if (h.type == HongBao.ASK && h.owner == me)
				for (HongBao.Apply a : h.applies)
					list.add(0, new HongBaoReceivedItem(2, a.time, a.chatId, a.gold, 2, Entities.user(a.user)));
		}
		Net.reply(Net.page(new HongBaoReceivedListResultEvent(), me == null ? 201 : 0, HongBaoReceivedItem.class, list, page));
	}

	/** A man's hints: women asking for the password of his hongbao (1) and the messages of those who grabbed his rain (3); seen, they leave the unread count. */
	@Implementation
	protected static void HongBaoHintManList(int page, int pageSize) {
		User me = Server.me;
		if (me != null && page <= 0)
			me.unread[9] = 0;
		List<HongBaoHintManItem> list = new ArrayList<HongBaoHintManItem>();
		for (HongBao h : me == null ? new ArrayList<HongBao>() : Server.hongbaos.values())
			if (h.owner == me && h.type != HongBao.ASK)
				for (HongBao.Apply a : h.applies)
					list.add(0, new HongBaoHintManItem(h.type, a.time, a.chatId, a.msg, Entities.user(a.user)));
		Net.reply(Net.page(new HongBaoHintManListResultEvent(), me == null ? 201 : 0, HongBaoHintManItem.class, list, page));
	}

	// Notices

	@Implementation
	protected static void HongBaoNotificationsManList(int page, int pageSize) {
		Net.reply(Net.page(new HongBaoNotificationsManListResultEvent(), Server.me == null ? 201 : 0, HongBaoItem.class,
				Server.me == null ? new ArrayList<HongBaoItem>() : notices(), page));
	}

	@Implementation
	protected static void HongBaoNotificationsWomanList(int page, int pageSize) {
		List<HongBaoItem> list = Server.me == null ? new ArrayList<HongBaoItem>() : notices();
		Net.reply(Net.page(new HongBaoNotificationsWomanListResultEvent(Server.me == null ? 201 : 0, list.size()), Server.me == null ? 201 : 0,
				HongBaoItem.class, list, page));
	}

	/** Callers pass the hongbao's id: its notice no longer shows to me. */
	@Implementation
	protected static void HongBaoIgnoreAsk(int hongBaoId) {
		HongBao h = Server.hongbaos.get(hongBaoId);
		int code = check(h);
		if (code == 0)
			h.ignoredBy.add(Server.me.uid);
		Net.reply(new HongBaoIgnoreAskResultEvent(code));
	}

	// Password hongbao (men): callers pass (0, amount index, condition, password, title, text)

	@Implementation
	protected static void SecretHongbaoAdd(int type, int goldIndex, SecretHongBaoCondition condition, String passwd, String title, String text) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: me.sex != 1 || goldIndex < 0 || goldIndex >= SECRET_GOLD.length || passwd == null || passwd.length() != 8 ? ServerRequestResult.ERROR
				: running(me, HongBao.SECRET) != null ? ServerRequestResult.ONE_SECRET_HONGBAO_AT_ONE_TIME
				: !(SECRET_GOLD[goldIndex] == 1000 && Server.useTicket(me, TryTicketItem.SECRET_BAG_1000))
						&& !Server.spend(me, SECRET_GOLD[goldIndex], "发密码红包") ? ServerRequestResult.GOLD_NOT_ENOUGH : 0;
		if (code == 0) {
			HongBao h = add(me, HongBao.SECRET, title, text, HongBao.SECRET_TIME);
			h.gold = SECRET_GOLD[goldIndex];
			h.passwd = passwd;
			h.condition = condition;
		}
		Net.reply(new SecretHongbaoAddResultEvent(code));
	}

	static HongBao add(User owner, int type, String title, String text, int time) {
		HongBao h = new HongBao();
		h.id = Server.newId();
		h.type = type;
		h.owner = owner;
		h.title = title == null ? "" : title;
		h.content = text == null ? "" : text;
		h.addTime = Server.now();
		h.endTime = time > 0 ? h.addTime + time : 0;
		Server.hongbaos.put(h.id, h);
		if (type == HongBao.SECRET)
			Server.addTrack(owner, 8, "", null, h.title, h.id);
		return h;
	}

	/** u's running hongbao of this type, or null. */
	static HongBao running(User u, int type) {
		for (HongBao h : Server.hongbaos.values())
			if (h.owner == u && h.type == type && h.state() == 1)
				return h;
		return null;
	}

	/** The id of u's running hongbao of this type (GetCommonInfo), 0 if none. */
	static int runningId(User u, int type) {
		HongBao h = running(u, type);
		return h == null ? 0 : h.id;
	}

	/** The owner sees the password; another viewer sees why she may not ask for it (7-13) instead of state 1. */
	@Implementation
	protected static void SecretHongbaoDetail(int hongBaoId) {
		HongBao h = find(hongBaoId, HongBao.SECRET);
		int code = check(h);
		if (code != 0) {
			Net.reply(new SecretHongBaoDetailResultEvent(code));
			return;
		}
		User me = Server.me;
		boolean self = h.owner == me;
		int state = h.state();
		if (!self && state == 1 && reject(h, me) != 0)
			state = reject(h, me);
		SecretHongBaoDetail d = new SecretHongBaoDetail(self ? 1 : 0, h.addTime, h.endTime, h.title, h.content, state);
		d.InitMore(Entities.user(h.owner), h.applies.size(), h.gold, h.condition, h.winner == null ? null : Entities.user(h.winner), self ? h.passwd : "");
		Net.reply(Net.ev(SecretHongBaoDetailResultEvent.class, 0, d));
	}

	static List<HongBaoApplyItem> applies(HongBao h) {
		List<HongBaoApplyItem> list = new ArrayList<HongBaoApplyItem>();
		for (HongBao.Apply a : h.applies)
			list.add(0, new HongBaoApplyItem(Entities.user(a.user), a.time, a.user == h.winner || h.type == HongBao.ASK ? 1 : 0, a.id, a.reported ? 1 : 0));
		return list;
	}

	@Implementation
	protected static void SecretHongbaoApplyList(int hongBaoId, int groupIndex, int groupSize) {
		HongBao h = find(hongBaoId, HongBao.SECRET);
		int code = check(h);
		Net.reply(Net.page(new SecretHongbaoApplyListResultEvent(), code, HongBaoApplyItem.class,
				code == 0 ? applies(h) : new ArrayList<HongBaoApplyItem>(), groupIndex));
	}

	/** A woman asks for the password: her chat with the owner opens (v = chat id); 238 taken, 239 over, 242 she does not qualify. */
	@Implementation
	protected static void SecretHongbaoApply(int hongBaoId) {
		HongBao h = find(hongBaoId, HongBao.SECRET);
		User me = Server.me;
		int code = check(h);
		if (code == 0)
			code = h.winner != null ? ServerRequestResult.SECRET_HONGBAO_SENTOUT : h.state() != 1 ? ServerRequestResult.HONGBAO_FINISHED
					: h.owner == me || reject(h, me) != 0 ? ServerRequestResult.NOT_FIT_CONDITION : 0;
		HongBao.Apply a = code == 0 ? h.applyOf(me) : null;
		if (code == 0 && a == null) {
			a = apply(h, me);
			h.owner.unread[9]++;
			Chat c = Chat.all.get(a.chatId);
			c.hongbao = h.id;
			message(c, me, 3, h);
		}
		Net.reply(Net.ev(SecretHongbaoApplyResultEvent.class, code, a == null ? 0 : a.chatId));
	}

	static HongBao.Apply apply(HongBao h, User u) {
		HongBao.Apply a = new HongBao.Apply();
		a.id = Server.newId();
		a.time = Server.now();
		a.user = u;
		a.chatId = Chat.open(u.uid, h.owner.uid).id;
		h.applies.add(a);
		return a;
	}

	/** The chat card of an application (3 "我想要红包密码", 9 a reward) from u to the owner; its hongbao's state 3 once deleted. */
	static void message(Chat c, User u, int mailType, HongBao h) {
		Chat.Msg m = c.post(u.uid, mailType);
		m.text = h.title;
		m.hongBao = new HongBaoItem(h.type, h.id, h.addTime, h.endTime, h.title, h.content, 0);
		m.hongBao.gold = h.gold;
		c.deliver(m);
	}

	/** The owner deletes an ended one (2 for another user's or a running one). */
	@Implementation
	protected static void SecretHongbaoDelete(int hongBaoId) {
		Net.reply(new SecretHongbaoDeleteResultEvent(delete(find(hongBaoId, HongBao.SECRET))));
	}

	static int delete(HongBao h) {
		int code = check(h);
		if (code == 0 && (h.owner != Server.me || h.state() == 1))
			code = ServerRequestResult.ERROR;
		if (code == 0) {
			Server.hongbaos.remove(h.id);
			for (Chat c : Chat.all.values())
				for (Chat.Msg m : c.msgs)
					if (m.hongBao != null && m.hongBao.id == h.id)
						m.hongBao.state = 3;
		}
		return code;
	}

	// Ask hongbao (women)

	/** Callers pass (about me, title, text, ids of the three uploaded photos): 236 without phone and video verification, 237 one running, 262 sincerity 极低. */
	@Implementation
	protected static void AskHongbaoAdd(AskHongbaoAboutMe aboutMe, String question, String answer, int[] keywordIds) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: me.sex != 2 ? ServerRequestResult.ERROR
				: me.telState != 2 || me.videoState != 2 ? ServerRequestResult.ASK_HONGBAO_NEED_TEL_AND_VIDEO_IDENTIFY
				: running(me, HongBao.ASK) != null ? ServerRequestResult.ASK_HONGBAO_DUPLICATED
				: Entities.zcd(me) == 0 ? ServerRequestResult.ZCD_TOO_LOW_TO_UPLOAD_PRIVATE_PHOTO : 0;
		for (int i = 0; code == 0 && keywordIds != null && i < keywordIds.length; i++)
			if (!Server.files.containsKey(keywordIds[i]))
				code = ServerRequestResult.FILE_UPLOAD_FAIL;
		if (code == 0) {
			HongBao h = add(me, HongBao.ASK, question, answer, HongBao.ASK_TIME);
			h.aboutMe = aboutMe;
			h.photos = keywordIds == null ? new int[0] : keywordIds;
		}
		Net.reply(new AskHongbaoAddResultEvent(code));
	}

	static PhotoItem[] photos(HongBao h) {
		PhotoItem[] p = new PhotoItem[h.photos.length];
		for (int i = 0; i < p.length; i++)
			p[i] = new PhotoItem(h.photos[i], true, Server.files.get(h.photos[i]), Server.files.get(h.photos[i]));
		return p;
	}

	/** Only the asker and those who rewarded her see who she is and her photos. */
	@Implementation
	protected static void AskHongbaoDetail(int id) {
		HongBao h = find(id, HongBao.ASK);
		int code = check(h);
		if (code != 0) {
			Net.reply(new AskHongBaoDetailResultEvent(code));
			return;
		}
		User me = Server.me;
		HongBao.Apply mine = h.applyOf(me);
		AskHongBaoDetail d = new AskHongBaoDetail(h.owner == me ? 1 : 0, h.addTime, h.endTime, h.title, h.content, h.state());
		d.InitMore(h.id, h.applies.size(), h.aboutMe, seesAsker(h, me) ? Entities.user(h.owner) : anonymous(h.owner));
		d.InitMore2(mine != null ? 1 : 0, 0, mine != null && mine.reported ? 1 : 0, null, seesAsker(h, me) ? photos(h) : null);
		Net.reply(Net.ev(AskHongBaoDetailResultEvent.class, 0, d));
	}

	@Implementation
	protected static void AskHongbaoApplyList(int id, int page, int pageSize) {
		HongBao h = find(id, HongBao.ASK);
		int code = check(h);
		Net.reply(Net.page(new AskHongbaoApplyListResultEvent(), code, HongBaoApplyItem.class,
				code == 0 ? applies(h) : new ArrayList<HongBaoApplyItem>(), page));
	}

	/** A man rewards (打赏) an ask: 50 gold go to her (209 when short); 230/244 a blacklist between them; 239 over. */
	@Implementation
	protected static void AskHongbaoApply(int id) {
		HongBao h = find(id, HongBao.ASK);
		User me = Server.me;
		int code = check(h);
		HongBao.Apply a = code == 0 ? h.applyOf(me) : null;
		if (code == 0 && a == null) {
			code = h.state() != 1 ? ServerRequestResult.HONGBAO_FINISHED
					: h.owner == me ? ServerRequestResult.CAN_NOT_REWARD_YOURSELF
					: me.sex != 1 ? ServerRequestResult.ERROR
					: me.blacks.contains(h.owner.uid) ? ServerRequestResult.ALREADY_BLACKED_USER
					: h.owner.blacks.contains(me.uid) ? ServerRequestResult.ALREADY_BLACKED_BY_HIM
					: !Server.spend(me, REWARD_GOLD, "应征索红包") ? ServerRequestResult.GOLD_NOT_ENOUGH : 0;
			if (code == 0) {
				a = apply(h, me);
				a.gold = REWARD_GOLD;
				h.owner.gold += REWARD_GOLD;
				Server.record(h.owner, false, REWARD_GOLD, 0, "索红包收到金币");
				h.owner.unread[9]++;
				message(Chat.all.get(a.chatId), me, 9, h);
			}
		}
		Net.reply(code != 0 ? new AskHongbaoApplyResultEvent(code)
				: Net.ev(AskHongbaoApplyResultEvent.class, 0, new AskHongbaoApplyInfo(Entities.user(h.owner), photos(h))));
	}

	@Implementation
	protected static void AskHongbaoDelete(int id) {
		Net.reply(new AskHongbaoDeleteResultEvent(delete(find(id, HongBao.ASK))));
	}

	/**
	 * type 2: a man who rewarded reports the asker (hbId = the ask); type 1: the owner of a password hongbao
	 * reports one who asked for it (hbId = that application). 234 once reported, 243 more than 48 hours after the end.
	 */
	@Implementation
	protected static void HongBaoReport(int type, int hbId, String text, String ext, int[] photos) {
		User me = Server.me;
		HongBao.Apply a = null;
		HongBao of = null;
		for (HongBao h : me == null ? new ArrayList<HongBao>() : Server.hongbaos.values())
			for (HongBao.Apply x : h.applies)
				if (type == 2 && h.id == hbId && h.type == HongBao.ASK && x.user == me || type == 1 && x.id == hbId && h.type == HongBao.SECRET && h.owner == me) {
					a = x;
					of = h;
				}
		int code = me == null ? ServerRequestResult.NOT_LOGINED : a == null ? ServerRequestResult.ERROR
				: a.reported ? ServerRequestResult.ALREADY_REPORTED_USER
				: Server.now() > of.endTime + 2 * 86400 ? ServerRequestResult.REPORT_NOT_ALLOWED_AFTER_48_HOURS : 0;
		for (int i = 0; code == 0 && photos != null && i < photos.length; i++)
			if (!Server.files.containsKey(photos[i]))
				code = ServerRequestResult.FILE_UPLOAD_FAIL;
		if (code == 0)
			a.reported = true;
		Net.reply(new HongbaoReportResultEvent(code));
	}

	// Hongbao rain (sent by a paid recharge: HongBao.rain)

	@Implementation
	protected static void HongbaoRainDetail(int hongBaoId) {
		HongBao h = find(hongBaoId, HongBao.RAIN);
		int code = check(h);
		if (code != 0) {
			Net.reply(new HongBaoRainDetailResultEvent(code));
			return;
		}
		User me = Server.me;
		int state = h.applyOf(me) != null ? 16 : h.state();
		HongBaoRainDetail d = new HongBaoRainDetail(h.owner == me ? 1 : 0, h.addTime, h.title, state, h.gold);
		d.InitMore(h.id, Entities.user(h.owner), h.applies.size(), h.parts.size(), h.owner == me ? 0 : canGrab(h, me));
		Net.reply(Net.ev(HongBaoRainDetailResultEvent.class, 0, d));
	}

	/** Callers pass (rain id, cursor, count); the best share is marked once all are grabbed. */
	@Implementation
	protected static void HongbaoRainEarnList(int hongBaoId, int page, int pageSize) {
		HongBao h = find(hongBaoId, HongBao.RAIN);
		int code = check(h);
		List<HongBaoRainEarnItem> list = new ArrayList<HongBaoRainEarnItem>();
		double best = 0;
		for (HongBao.Apply a : code == 0 ? h.applies : new ArrayList<HongBao.Apply>())
			best = Math.max(best, a.gold);
		for (HongBao.Apply a : code == 0 ? h.applies : new ArrayList<HongBao.Apply>())
			list.add(0, new HongBaoRainEarnItem(a.time, a.gold, h.state() == 3 && a.gold == best ? 1 : 0, Entities.user(a.user), a.msg));
		Net.reply(Net.page(new HongbaoRainEarnListResultEvent(), code, HongBaoRainEarnItem.class, list, page));
	}

	/** Grabs one share with a message for the owner (v2 = the gold); 259 grabbed before, 258 none left, 242 may not grab. */
	@Implementation
	protected static void HongbaoRainSendMsgEarn(int hongBaoId, String msg) {
		HongBao h = find(hongBaoId, HongBao.RAIN);
		User me = Server.me;
		int code = check(h);
		if (code == 0)
			code = h.applyOf(me) != null ? ServerRequestResult.HONGBAO_RAIN_ALREADY_EARN
					: h.parts.isEmpty() ? ServerRequestResult.HONGBAO_RAIN_NO_MORE
					: h.owner == me || canGrab(h, me) != 0 ? ServerRequestResult.NOT_FIT_CONDITION : 0;
		double gold = 0;
		if (code == 0) {
			HongBao.Apply a = apply(h, me);
			a.msg = msg == null ? "" : msg;
			a.gold = gold = h.parts.remove(0);
			me.gold += gold;
			Server.record(me, false, gold, 0, "抢红包雨");
			h.owner.unread[9]++;
		}
		Net.reply(Net.ev(HongbaoRainSendMsgEarnResult.class, code, hongBaoId, gold));
	}

	@Implementation
	protected static void HongbaoRainDelete(int hongBaoId) {
		Net.reply(new HongbaoRainDeleteResultEvent(delete(find(hongBaoId, HongBao.RAIN))));
	}
}
