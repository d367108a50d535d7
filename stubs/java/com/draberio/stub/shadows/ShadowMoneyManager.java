// Stands in for MoneyManager's natives in libframework: recharge and VIP orders, VIP bought with the balance, bank transfer, coupon withdrawals.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.MoneyWithDrawRecordItem;
import com.draberio.jianai360.Entity.MoneyWithDrawStatus;
import com.draberio.jianai360.Event.MoneyAbleToAdd10ResultEvent;
import com.draberio.jianai360.Event.MoneyGetAliPayOrderResultEvent;
import com.draberio.jianai360.Event.MoneyGetWeiChatPayOrderResultEvent;
import com.draberio.jianai360.Event.MoneyHowToPayBankResultEvent;
import com.draberio.jianai360.Event.MoneyWithDrawCancelResultEvent;
import com.draberio.jianai360.Event.MoneyWithDrawResultEvent;
import com.draberio.jianai360.Event.MoneyWithDrawStatusResultEvent;
import com.draberio.jianai360.Event.PayVipByAccountResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.stub.server.Chat;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Money;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MoneyManager.class, isInAndroidSdk = false)
public class ShadowMoneyManager {
	static final int NOT_LOGINED = ServerRequestResult.NOT_LOGINED, ERROR = ServerRequestResult.ERROR;

	@Implementation
	protected static void MoneyAbleToAdd10() {
		Net.reply(Server.me == null ? Net.ev(MoneyAbleToAdd10ResultEvent.class, NOT_LOGINED)
				: Net.ev(MoneyAbleToAdd10ResultEvent.class, 0, Money.offer(Server.me)));
	}

	/** An unpaid order of money yuan for gold, to pay through Alipay. */
	@Implementation
	protected static void MoneyGetAliPayOrder(int money) {
		int code = Server.me == null ? NOT_LOGINED : money <= 0 ? ERROR : 0;
		Net.reply(code != 0 ? Net.ev(MoneyGetAliPayOrderResultEvent.class, code)
				: Net.ev(MoneyGetAliPayOrderResultEvent.class, 0, Money.alipay(Money.order(Server.me, 1, money, 0, 0, 0))));
	}

	@Implementation
	protected static void MoneyGetWeiChatPayOrder(int money) {
		int code = Server.me == null ? NOT_LOGINED : money <= 0 ? ERROR : 0;
		Net.reply(code != 0 ? Net.ev(MoneyGetWeiChatPayOrderResultEvent.class, code)
				: Net.ev(MoneyGetWeiChatPayOrderResultEvent.class, 0, Money.weChat(Money.order(Server.me, 2, money, 0, 0, 0))));
	}

	/** The price of a VIP plan in gold for the caller (level, months, province: VIP1 needs one), or an error code below 0. */
	static int vipPrice(int level, int months, int province) {
		if (Server.me == null)
			return -NOT_LOGINED;
		int price = Money.vipPrice(Server.me, level, months);
		return price < 0 || level == 1 && province <= 0 ? -ERROR : price;
	}

	/** Callers pass (level, months, province): an unpaid order of the plan's price. */
	@Implementation
	protected static void PayVipByAli(int level, int months, int province) {
		int price = vipPrice(level, months, province);
		Net.reply(price <= 0 ? Net.ev(MoneyGetAliPayOrderResultEvent.class, price < 0 ? -price : ERROR)
				: Net.ev(MoneyGetAliPayOrderResultEvent.class, 0, Money.alipay(Money.order(Server.me, 1, price / 10, level, months, province))));
	}

	@Implementation
	protected static void PayVipByWeiChat(int level, int months, int province) {
		int price = vipPrice(level, months, province);
		Net.reply(price <= 0 ? Net.ev(MoneyGetWeiChatPayOrderResultEvent.class, price < 0 ? -price : ERROR)
				: Net.ev(MoneyGetWeiChatPayOrderResultEvent.class, 0, Money.weChat(Money.order(Server.me, 2, price / 10, level, months, province))));
	}

	/** The plan paid from gold, then coupons: 209 when both fall short. */
	@Implementation
	protected static void PayVipByAccount(int level, int months, int province) {
		int price = vipPrice(level, months, province);
		User me = Server.me;
		int code = price < 0 ? -price : !Server.spend(me, price, "开通VIP" + level) ? ServerRequestResult.GOLD_NOT_ENOUGH : 0;
		if (code == 0)
			Money.grant(me, level, months, province);
		Net.reply(code != 0 ? Net.ev(PayVipByAccountResultEvent.class, code) : Net.ev(PayVipByAccountResultEvent.class, 0, Entities.user(me)));
	}

	/** Bank transfer goes through customer service: the service account writes how, in the user's chat with it (the answer carries that chat's id). */
	@Implementation
	protected static void MoneyHowToPayBank() {
		if (Server.me == null) {
			Net.reply(Net.ev(MoneyHowToPayBankResultEvent.class, NOT_LOGINED));
			return;
		}
		Chat c = Chat.open(Server.me.uid, Server.service().uid);
		Chat.Msg m = c.post(Server.service().uid, 0);
		m.text = "银行转账充值：请告诉客服您要充值的金额，客服会发给您收款账户，款项到账后为您充值。";
		c.deliver(m);
		Net.reply(Net.ev(MoneyHowToPayBankResultEvent.class, 0, c.id));
	}

	static MoneyWithDrawRecordItem pending(User u) {
		for (MoneyWithDrawRecordItem w : u.withdrawals)
			if (w.state == MoneyWithDrawRecordItem.VERIFYING)
				return w;
		return null;
	}

	/** First: no withdrawal asked for yet; verifying: one is under review (the item). */
	@Implementation
	protected static void GetMoneyWithDrawStatus() {
		User me = Server.me;
		if (me == null) {
			Net.reply(Net.ev(MoneyWithDrawStatusResultEvent.class, NOT_LOGINED));
			return;
		}
		MoneyWithDrawRecordItem p = pending(me);
		Net.reply(Net.ev(MoneyWithDrawStatusResultEvent.class, 0, new MoneyWithDrawStatus(me.withdrawals.isEmpty() ? 1 : 0, p != null ? 1 : 0, p)));
	}

	/**
	 * Callers pass (coupons, name, Alipay account). 212 unless a woman with phone and real-name
	 * verification passed; one withdrawal at a time; at least 1000 coupons after the first, at most
	 * the balance. The coupons leave the balance while staff review the payout (10% in yuan, at least 1).
	 */
	@Implementation
	protected static void MoneyWithDraw(int quan, String name, String account) {
		User me = Server.me;
		int code = me == null ? NOT_LOGINED
				: me.sex != 2 || me.telState != 2 || me.realState != 2 ? ServerRequestResult.WITHDRAW_ONLY_ALLOWED_FOR_IDENTIFIED_WOMAN : 0;
		String msg = null;
		if (code == 0) {
			Server.creditGuards(me);
			msg = pending(me) != null ? "您有提现申请正在审核中" : quan <= 0 || quan > me.quan ? "提现金额不得大于点券余额"
					: quan < 1000 && !me.withdrawals.isEmpty() ? "单次提现金额不得少于1000点券" : name.trim().length() == 0 || account.trim().length() == 0 ? "请填写支付宝账户和姓名" : null;
			code = msg == null ? 0 : ERROR;
		}
		if (code == 0) {
			me.quan -= quan;
			me.withdrawals.add(0, new MoneyWithDrawRecordItem(Math.max(1, (int) (quan * 0.1 + 0.5)), 1, MoneyWithDrawRecordItem.VERIFYING,
					Server.now(), quan, Server.newId(), name, account, ""));
		}
		MoneyWithDrawResultEvent e = Net.ev(MoneyWithDrawResultEvent.class, code);
		e.SetMsg(msg);
		Net.reply(e);
	}

	/** A withdrawal still under review is cancelled and its coupons come back. */
	@Implementation
	protected static void MoneyWithDrawCancel(int id) {
		User me = Server.me;
		MoneyWithDrawRecordItem p = me == null ? null : pending(me);
		int code = me == null ? NOT_LOGINED : p == null || p.cashId != id ? ERROR : 0;
		if (code == 0) {
			p.state = MoneyWithDrawRecordItem.CANCELED;
			me.quan += p.quan;
		}
		Net.reply(Net.ev(MoneyWithDrawCancelResultEvent.class, code));
	}
}
