// Stands in for one hongbao record of the app's server: a password hongbao (type 1), an ask (2) or a rain (3).
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.AskHongbaoAboutMe;
import com.draberio.jianai360.Entity.SecretHongBaoCondition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HongBao {
	public static final int SECRET = 1, ASK = 2, RAIN = 3;
	/** How long a password hongbao and an ask run (the ask's 72 hours of the terms), in seconds. */
	public static final int SECRET_TIME = 86400, ASK_TIME = 3 * 86400;

	public int id, type, addTime, endTime;
	public User owner;
	public String title = "", content = "";
	/** Type 1: the amount; type 3: the whole rain. */
	public double gold;
	/** Type 1: the password and who may ask for it. */
	public String passwd;
	public SecretHongBaoCondition condition;
	/** Type 1: who opened it with the password (in the chat). */
	public User winner;
	/** Type 2: about the asker, and the ids (Server.files) of her three photos. */
	public AskHongbaoAboutMe aboutMe;
	public int[] photos = new int[0];
	/** Type 3: the shares still to grab; a big rain (from a recharge of 1000 gold or more). */
	public final List<Double> parts = new ArrayList<Double>();
	public boolean big;
	/** Applicants (1), rewarders (2) or grabbers (3), in order. */
	public final List<Apply> applies = new ArrayList<Apply>();
	/** Users who dismissed its notice. */
	public final Set<Integer> ignoredBy = new HashSet<Integer>();
	/** A password hongbao past its end has been paid out: split among the applicants, or back to the owner. */
	boolean settled;

	/** One applicant, rewarder or grabber: the chat with the owner, the gold, the grab's message. */
	public static class Apply {
		public int id, time, chatId;
		public User user;
		public double gold;
		public String msg = "";
		/** Reported by the other side (HongBaoReport). */
		public boolean reported;
	}

	/** 1 running; type 1: 4 opened, 5 expired and split, 6 expired with no applicant; type 2: 3 ended; type 3: 3 all grabbed. */
	public int state() {
		if (type == RAIN)
			return parts.isEmpty() ? 3 : 1;
		if (type == ASK)
			return Server.now() < endTime ? 1 : 3;
		if (winner != null)
			return 4;
		if (Server.now() < endTime)
			return 1;
		if (!settled) {
			settled = true;
			if (applies.isEmpty()) {
				owner.gold += gold;
				Server.record(owner, false, gold, 0, "密码红包退回");
			}
			for (Apply a : applies) {
				a.user.gold += a.gold = gold / applies.size();
				Server.record(a.user, false, a.gold, 0, "领取密码红包");
			}
		}
		return applies.isEmpty() ? 6 : 5;
	}

	/**
	 * A paid recharge sends a rain in the buyer's name ("我购买了金币并派发了红包"): a tenth of the gold
	 * bought, in one share per 100 gold bought (1 to 10) of random size, at least 0.1 each.
	 */
	public static HongBao rain(User buyer, int goldBought) {
		HongBao h = new HongBao();
		h.id = Server.newId();
		h.type = RAIN;
		h.owner = buyer;
		h.addTime = Server.now();
		h.title = "我充值了" + goldBought + "金币，派发红包雨，快来抢吧";
		h.big = goldBought >= 1000;
		Server.addTrack(buyer, 9, "", null, h.title, h.id);
		int n = Math.max(1, Math.min(10, goldBought / 100)), left = Math.max(goldBought, n);
		h.gold = left / 10.0;
		for (int i = n; i > 1; i--) {
			int share = 1 + Server.random.nextInt(2 * (left - i) / i + 1);
			h.parts.add(share / 10.0);
			left -= share;
		}
		h.parts.add(left / 10.0);
		Server.hongbaos.put(h.id, h);
		return h;
	}

	public Apply applyOf(User u) {
		for (Apply a : applies)
			if (a.user == u)
				return a;
		return null;
	}
}
