/*
 * Groups uid and nickName with tuid and tnickName, plus the ints id, num and isnm; the constructor
 * sets all seven public fields in that order.
 */
package com.draberio.jianai360.Entity;

public class BroadcastGiftItem {
	public int uid;
	public String nickName;
	public int tuid;
	public String tnickName;
	public int id;
	public int num;
	public int isnm;

	public BroadcastGiftItem(int uid, String nickName, int tuid,
			String tnickName, int id, int num, int isnm) {
		this.uid = uid;
		this.nickName = nickName;
		this.tuid = tuid;
		this.tnickName = tnickName;
		this.id = id;
		this.num = num;
		this.isnm = isnm;
	}
}
