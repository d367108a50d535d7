/*
 * Holds one price option as money, gift_day and an info text, which VIPStatusInfo.fillVipInfo
 * fills field by field.
 */
package com.draberio.jianai360.Entity;

public class VIPPriceInfo {
	public int money;

	public int gift_day;

	public String info;
}
