/*
 * Holds one record made of addtime, remark and two double amounts. The constructor takes gold and
 * quan first, ahead of addtime and remark.
 */
package com.draberio.jianai360.Entity;

public class GoldInOutRecordItem {
	public int addtime;
	public String remark;
	/**
	 * 积点/积点券
	 */
	public double gold;
	public double quan;

	public GoldInOutRecordItem(double gold, double quan, int addtime,
			String remark) {
		this.gold = gold;
		this.quan = quan;
		this.addtime = addtime;
		this.remark = remark;
	}
}
