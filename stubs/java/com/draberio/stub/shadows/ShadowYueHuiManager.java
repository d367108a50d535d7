// Stands in for YueHuiManager's natives in libframework and the server's dates: invitations (邀约) and marriage pledges (婚约).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.DateStatus;
import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.TryTicketItem;
import com.draberio.jianai360.Entity.YaoYueCondition;
import com.draberio.jianai360.Entity.YueHuiApplyItem;
import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.Entity.YueHuiMsgItem;
import com.draberio.jianai360.Event.FaHunYueResultEvent;
import com.draberio.jianai360.Event.FaYaoYueResultEvent;
import com.draberio.jianai360.Event.HunYueAcceptResultEvent;
import com.draberio.jianai360.Event.HunYueApplyResultEvent;
import com.draberio.jianai360.Event.HunYueDeleteResultEvent;
import com.draberio.jianai360.Event.HunYueDetailResultEvent;
import com.draberio.jianai360.Event.HunYueDismissResultEvent;
import com.draberio.jianai360.Event.ResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.YaoYueApplyResultEvent;
import com.draberio.jianai360.Event.YaoYueCountExceedResultEvent;
import com.draberio.jianai360.Event.YaoYueDeclineResultEvent;
import com.draberio.jianai360.Event.YaoYueDeleteResultEvent;
import com.draberio.jianai360.Event.YaoYueDetailResultEvent;
import com.draberio.jianai360.Event.YaoYueFinishResultEvent;
import com.draberio.jianai360.Event.YaoYueListResultEvent;
import com.draberio.jianai360.Event.YaoYueMyListResultEvent;
import com.draberio.jianai360.Event.YueHuiApplyListResultEvent;
import com.draberio.jianai360.Event.YueHuiHisListResultEvent;
import com.draberio.jianai360.Event.YueHuiMsgListResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.stub.server.Chat;
import com.draberio.stub.server.Dating;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.QuestionBank;

@Implements(value = YueHuiManager.class, isInAndroidSdk = false)
public class ShadowYueHuiManager {
	/** The server's invitation plans, by FaYaoYue's 1-based plan number: days shown, sign-up places, gold. */
	static final int[][] PLANS = { { 1, 5, 50 }, { 3, 10, 120 }, { 7, 20, 200 }, { 15, 50, 380 } };
	static final int DAILY_INVITATIONS = 5;

	static <E extends ResultEvent> E ev(Class<E> c, int code, String msg) {
		E e = Net.ev(c, code);
		if (msg != null)
			e.SetMsg(msg);
		return e;
	}

	/** Dates newest first, those of owner (0: everyone's open ones). */
	static List<Dating> dates(int owner) {
		List<Dating> l = new ArrayList<Dating>();
		for (Dating d : Server.dates.values())
			if (owner == 0 ? d.open() : d.owner == owner)
				l.add(d);
		Collections.reverse(l);
		return l;
	}

	static int postedToday(User u) {
		return Collections.frequency(u.yaoYueDays, Server.today());
	}

	@Implementation
	protected static void GetList(int page, int pageSize) {
		User me = Server.me;
		if (me == null) {
			Net.reply(new YaoYueListResultEvent(ServerRequestResult.NOT_LOGINED, 0));
			return;
		}
		List<YueHuiItem> items = new ArrayList<YueHuiItem>();
		for (Dating d : dates(0))
			items.add(d.item(me));
		Net.reply(Net.page(new YaoYueListResultEvent(0, invites(me).size()), 0, YueHuiItem.class, items, page));
	}

	/** Callers pass (the user whose dates are listed, cursor, page size): the dates that user posted. */
	@Implementation
	protected static void YueHuiHisList(int userId, int page, int pageSize) {
		User u = Server.users.get(userId);
		int code = ShadowUserMgr.check(u);
		List<YueHuiItem> items = new ArrayList<YueHuiItem>();
		for (Dating d : code == 0 ? dates(u.uid) : new ArrayList<Dating>())
			items.add(d.item(Server.me));
		Net.reply(Net.page(new YueHuiHisListResultEvent(), code, YueHuiItem.class, items, page));
	}

	@Implementation
	protected static void GetMyList(int page, int pageSize) {
		User me = Server.me;
		List<YueHuiItem> items = new ArrayList<YueHuiItem>();
		for (Dating d : me == null ? new ArrayList<Dating>() : dates(me.uid))
			items.add(d.item(me));
		Net.reply(Net.page(new YaoYueMyListResultEvent(), me == null ? ServerRequestResult.NOT_LOGINED : 0, YueHuiItem.class, items, page));
	}

	/** Who applied to my dates, newest date first; the first page clears the unread count. */
	@Implementation
	protected static void GetMyApplyList(int page, int pageSize) {
		User me = Server.me;
		List<YueHuiApplyItem> items = new ArrayList<YueHuiApplyItem>();
		if (me != null) {
			if (page <= 0)
				me.unread[8] = 0;
			for (Dating d : dates(me.uid))
				for (Map.Entry<Integer, Integer> a : d.applies.entrySet()) {
					int hybm = d.sign == 0 ? 1 : d.sign == a.getKey() ? 3 : 2;
					// an invitation's applicant opens the chat their sign-up card went to
					int id = d.yueType == 1 ? Chat.open(me.uid, a.getKey()).id : d.id;
					items.add(new YueHuiApplyItem(id, d.yueType, d.dateType, hybm, a.getValue(),
							Entities.user(Server.users.get(a.getKey()), me)));
				}
		}
		Net.reply(Net.page(new YueHuiApplyListResultEvent(), me == null ? ServerRequestResult.NOT_LOGINED : 0, YueHuiApplyItem.class, items, page));
	}

	/** The invitations sent to me that are still open, newest first. */
	static List<YueHuiMsgItem> invites(User me) {
		List<YueHuiMsgItem> items = new ArrayList<YueHuiMsgItem>();
		for (Map.Entry<Integer, Integer> i : me.yueInvites.entrySet()) {
			Dating d = Server.dates.get(i.getKey());
			if (d != null && d.open())
				items.add(0, new YueHuiMsgItem(d.id, d.dateType, i.getValue(), Entities.user(Server.users.get(d.owner), me)));
		}
		return items;
	}

	@Implementation
	protected static void GetMyYueHuiMsgList(int page, int pageSize) {
		User me = Server.me;
		Net.reply(Net.page(new YueHuiMsgListResultEvent(), me == null ? ServerRequestResult.NOT_LOGINED : 0, YueHuiMsgItem.class,
				me == null ? new ArrayList<YueHuiMsgItem>() : invites(me), page));
	}

	@Implementation
	protected static void YaoYueDecline(int id) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED : me.yueInvites.remove(id) == null ? ServerRequestResult.ERROR : 0;
		Net.reply(Net.ev(YaoYueDeclineResultEvent.class, code));
	}

	@Implementation
	protected static void YaoYueCountExceed() {
		User me = Server.me;
		Net.reply(Net.ev(YaoYueCountExceedResultEvent.class, me == null ? ServerRequestResult.NOT_LOGINED
				: postedToday(me) >= DAILY_INVITATIONS ? ServerRequestResult.YOU_HAVE_5_HUN_YUE_TODAY : 0));
	}

	/**
	 * Callers pass (type, plan, 0, condition, who pays, 0, time, title, text, photos). 219 after five today,
	 * 209 when gold and coupons do not cover the plan (a 120-gold plan can use a trial ticket instead);
	 * the invitation then goes to every user it looks for.
	 */
	@Implementation
	protected static void FaYaoYue(int type, int plan, int format, YaoYueCondition condition, int payType, int count,
			int time, String title, String text, int[] photoIds) {
		User me = Server.me;
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: postedToday(me) >= DAILY_INVITATIONS ? ServerRequestResult.YOU_HAVE_5_HUN_YUE_TODAY
				: plan < 1 || plan > PLANS.length ? ServerRequestResult.ERROR
				: !(PLANS[plan - 1][2] == 120 && Server.useTicket(me, TryTicketItem.DATE_120))
						&& !Server.spend(me, PLANS[plan - 1][2], "发约会") ? ServerRequestResult.GOLD_NOT_ENOUGH : 0;
		if (code == 0) {
			Dating d = add(me, 1);
			d.endTime = d.addTime + PLANS[plan - 1][0] * 86400;
			d.slots = PLANS[plan - 1][1];
			d.costMoney = PLANS[plan - 1][2];
			d.dateType = type;
			d.dateTime = time;
			d.costType = payType;
			d.condition = condition;
			d.title = title;
			d.content = text;
			Server.addTrack(me, 10, "", null, title, d.id).yy_type = type;
			d.photos = new String[photoIds == null ? 0 : photoIds.length];
			for (int i = 0; i < d.photos.length; i++)
				d.photos[i] = Server.files.get(photoIds[i]);
			me.yaoYueDays.add(Server.today());
			for (User u : Server.users.values())
				if (u != me && d.fits(u))
					u.yueInvites.put(d.id, d.addTime);
		}
		Net.reply(Net.ev(FaYaoYueResultEvent.class, code));
	}

	static Dating add(User owner, int yueType) {
		Dating d = new Dating();
		d.id = Server.nextDateId++;
		d.yueType = yueType;
		d.owner = owner.uid;
		d.addTime = Server.now();
		Server.dates.put(d.id, d);
		return d;
	}

	/** The date of this kind, or null. */
	static Dating find(int id, int yueType) {
		Dating d = Server.dates.get(id);
		return d != null && d.yueType == yueType ? d : null;
	}

	@Implementation
	protected static void GetYaoYueDetail(int id) {
		Dating d = find(id, 1);
		int code = Server.me == null ? ServerRequestResult.NOT_LOGINED : d == null ? ServerRequestResult.ERROR : 0;
		Net.reply(code != 0 ? ev(YaoYueDetailResultEvent.class, code, d == null ? "该邀约已被删除" : null)
				: Net.ev(YaoYueDetailResultEvent.class, 0, d.detail(Server.me)));
	}

	/** 213 when applied already; a date not open to me is refused with its state's text. */
	@Implementation
	protected static void YaoYueApply(int id) {
		User me = Server.me;
		Dating d = find(id, 1);
		int state = me == null || d == null ? 0 : d.stateFor(me);
		int code = me == null ? ServerRequestResult.NOT_LOGINED : d == null || d.owner == me.uid ? ServerRequestResult.ERROR
				: d.applies.containsKey(me.uid) ? ServerRequestResult.YOU_ALREADY_APPLIED_YAO_YUE
				: state != DateStatus.Normal ? ServerRequestResult.ERROR : 0;
		if (code == 0) {
			d.applies.put(me.uid, Server.now());
			me.yueInvites.remove(id);
			Server.push(Server.users.get(d.owner), "yue", me, null);
			Chat chat = Chat.open(me.uid, d.owner);
			Chat.Msg card = chat.post(me.uid, 6);
			card.text = "我报名你的" + DateType.ToName(d.dateType) + "邀约";
			card.yue = d.item(Server.users.get(d.owner));
			chat.deliver(card);
		}
		Net.reply(ev(YaoYueApplyResultEvent.class, code, code == ServerRequestResult.ERROR && d != null && d.owner != me.uid
				? DateStatus.ToYueHuiMsg(state) : null));
	}

	/** The owner's date, or null. */
	static Dating own(int id, int yueType) {
		Dating d = find(id, yueType);
		return d != null && Server.me != null && d.owner == Server.me.uid ? d : null;
	}

	static int ownCode(Dating d) {
		return Server.me == null ? ServerRequestResult.NOT_LOGINED : d == null ? ServerRequestResult.ERROR : 0;
	}

	@Implementation
	protected static void YaoYueFinish(int id) {
		Dating d = own(id, 1);
		int code = ownCode(d);
		if (code == 0)
			d.state = DateStatus.Finished;
		Net.reply(Net.ev(YaoYueFinishResultEvent.class, code));
	}

	@Implementation
	protected static void YaoYueDelete(int id) {
		Dating d = own(id, 1);
		int code = ownCode(d);
		if (code == 0)
			Server.dates.remove(id);
		Net.reply(Net.ev(YaoYueDeleteResultEvent.class, code));
	}

	/**
	 * The questionnaire's answers, each the chosen option indexes of one question ("03"), become the
	 * pledge's letter. 222 when I have a pledge already, 223 when I signed another's.
	 */
	@Implementation
	protected static void FaHunYue(String[] answers) {
		User me = Server.me;
		Dating signed = me == null ? null : Dating.signedPledge(me);
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: signed != null && signed.owner != me.uid ? ServerRequestResult.YOU_ALREADY_SIGNED_HUN_YUE
				: pledgeOf(me) != null ? ServerRequestResult.YOU_ALREADY_HAVE_HUN_YUE : 0;
		if (code == 0) {
			QuestionBank.Question[] questions = me.sex == 1 ? QuestionBank.questionsB : QuestionBank.questionsA;
			Dating d = add(me, 2);
			d.contents = new String[questions.length];
			for (int i = 0; i < questions.length; i++) {
				StringBuilder b = new StringBuilder();
				for (char c : (i < answers.length ? answers[i] : "").toCharArray())
					b.append(b.length() > 0 ? "、" : "").append(questions[i].options[c - '0']);
				d.contents[i] = b.toString();
			}
			d.title = me.nickname + "的婚约书";
			d.content = String.join("，", d.contents);
		}
		Net.reply(Net.ev(FaHunYueResultEvent.class, code));
	}

	static Dating pledgeOf(User u) {
		for (Dating d : Server.dates.values())
			if (d.yueType == 2 && d.owner == u.uid)
				return d;
		return null;
	}

	@Implementation
	protected static void GetHunYueDetail(int id) {
		Dating d = find(id, 2);
		int code = Server.me == null ? ServerRequestResult.NOT_LOGINED : d == null ? ServerRequestResult.ERROR : 0;
		Net.reply(code != 0 ? ev(HunYueDetailResultEvent.class, code, d == null ? "该婚约已被删除" : null)
				: Net.ev(HunYueDetailResultEvent.class, 0, d.detail(Server.me)));
	}

	/** 223 when I signed a pledge, 224 when this one is signed, 213 when applied already. */
	@Implementation
	protected static void HunYueApply(int id) {
		User me = Server.me;
		Dating d = find(id, 2);
		int code = me == null ? ServerRequestResult.NOT_LOGINED : d == null || d.owner == me.uid ? ServerRequestResult.ERROR
				: Dating.signedPledge(me) != null ? ServerRequestResult.YOU_ALREADY_SIGNED_HUN_YUE
				: d.sign != 0 ? ServerRequestResult.HE_ALREADY_SIGNED_HUN_YUE
				: d.applies.containsKey(me.uid) ? ServerRequestResult.YOU_ALREADY_APPLIED_YAO_YUE
				: d.stateFor(me) != DateStatus.Normal ? ServerRequestResult.ERROR : 0;
		if (code == 0) {
			d.applies.put(me.uid, Server.now());
			Server.push(Server.users.get(d.owner), "yue", me, null);
		}
		Net.reply(ev(HunYueApplyResultEvent.class, code, code == ServerRequestResult.ERROR && d != null && d.owner != me.uid
				? DateStatus.ToMsg(d.stateFor(me)) : null));
	}

	/** Callers pass the applicant's uid: my pledge is signed with them. 223 when mine is signed, 224 when they signed another. */
	@Implementation
	protected static void HunYueAccept(int uid) {
		User me = Server.me;
		Dating d = me == null ? null : pledgeOf(me);
		User partner = Server.users.get(uid);
		int code = me == null ? ServerRequestResult.NOT_LOGINED : d == null || !d.applies.containsKey(uid) ? ServerRequestResult.ERROR
				: d.sign != 0 ? ServerRequestResult.YOU_ALREADY_SIGNED_HUN_YUE
				: Dating.signedPledge(partner) != null ? ServerRequestResult.HE_ALREADY_SIGNED_HUN_YUE : 0;
		if (code == 0)
			d.sign = uid;
		Net.reply(Net.ev(HunYueAcceptResultEvent.class, code));
	}

	/** Either partner dissolves a signed pledge; it is open again without them. */
	@Implementation
	protected static void HunYueDismiss(int id) {
		User me = Server.me;
		Dating d = find(id, 2);
		int code = me == null ? ServerRequestResult.NOT_LOGINED
				: d == null || d.sign == 0 || (d.owner != me.uid && d.sign != me.uid) ? ServerRequestResult.ERROR : 0;
		if (code == 0) {
			d.applies.remove(d.sign);
			d.sign = 0;
		}
		Net.reply(Net.ev(HunYueDismissResultEvent.class, code));
	}

	/** The owner deletes an unsigned pledge (223 while signed). */
	@Implementation
	protected static void HunYueDelete(int id) {
		Dating d = own(id, 2);
		int code = ownCode(d);
		if (code == 0 && d.sign != 0)
			code = ServerRequestResult.YOU_ALREADY_SIGNED_HUN_YUE;
		if (code == 0)
			Server.dates.remove(id);
		Net.reply(Net.ev(HunYueDeleteResultEvent.class, code));
	}
}
