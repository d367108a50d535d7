/*
 * Pairs an id with a num, both set by the constructor.
 */
package com.draberio.jianai360.Entity;

public class GiftItem {
	public int id;
	public int num;

	public GiftItem(int id, int num) {
		this.id = id;
		this.num = num;
	}
}
