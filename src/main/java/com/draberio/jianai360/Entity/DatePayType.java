/*
 * Maps pay codes 1 to 3 onto TypeNames, and ToName subtracts one, so YouPay (3) reads
 * TypeNames[2].
 */
package com.draberio.jianai360.Entity;

public class DatePayType {
	public static final int MePay = 1;
	public static final int AAPay = 2;
	public static final int YouPay = 3;

	public static String[] TypeNames = { "我付", "AA制", "对方买单" };

	public static String ToName(int i) {
		return TypeNames[i - 1];
	}
}
