/*
 * Native calls for withdrawals, payment orders and VIP payment by three routes; each VIP call
 * takes a duration plus from and to user ids. cancelWithDraw sets the API tag to the withdrawal
 * request id before it cancels.
 */
package com.draberio.jianai360.Module;

public class MoneyManager {
	public static void cancelWithDraw(int reqWithDrawId) {
		ServerUtility.setApiTagInt(reqWithDrawId);
		MoneyWithDrawCancel(reqWithDrawId);
	}

	public native static void MoneyAbleToAdd10();

	public native static void MoneyWithDraw(int reqGold, String withDrawAccount,
			String accountExt);

	public native static void MoneyWithDrawCancel(int reqWithDrawId);

	public native static void GetMoneyWithDrawStatus();

	public native static void MoneyHowToPayBank();

	public native static void MoneyGetAliPayOrder(int reqGold);

	public native static void MoneyGetWeiChatPayOrder(int reqGold);

	public native static void PayVipByWeiChat(int duration, int fromUserId,
			int toUserId);

	public native static void PayVipByAli(int duration, int fromUserId,
			int toUserId);

	public native static void PayVipByAccount(int duration, int fromUserId,
			int toUserId);
}
