/*
 * Native calls for four paged money record lists: expenses, withdrawals, recharges and income.
 * Each takes a page number and a page size.
 */
package com.draberio.jianai360.Module;

public class FinicalManager {
	public static native void GetExpendRecords(int page, int pageSize);

	public static native void GetWithdrawRecords(int page, int pageSize);

	public static native void GetRechargeRecords(int page, int pageSize);

	public static native void GetInComeRecords(int page, int pageSize);
}
