/*
 * Holds a uid, nickName and content set by the constructor; timeStamp stays zero until a caller
 * assigns it.
 */
package com.draberio.jianai360.Entity;

public class BroadcastItem {
	public int uid;
	public String nickName;
	public String content;
	public long timeStamp;

	public BroadcastItem(int uid, String nickName, String content) {
		this.uid = uid;
		this.nickName = nickName;
		this.content = content;
	}
}
