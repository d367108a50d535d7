/*
 * Holds three ints, money, gold and gift, set together by the constructor.
 */
package com.draberio.jianai360.Entity;

public class ChargeGoldMoney {
	public int money;
	public int gold;
	public int gift;

	public ChargeGoldMoney(int money, int gold, int gift) {
		this.money = money;
		this.gold = gold;
		this.gift = gift;
	}
}
