/*
 * Pairs a ServerUserInfo with a count and a reason string, all set by the constructor.
 */
package com.draberio.jianai360.Entity;

public class CheatUserItem {
	public ServerUserInfo info;
	public int count;
	public String reason;

	public CheatUserItem(ServerUserInfo info, int count, String reason) {
		this.info = info;
		this.count = count;
		this.reason = reason;
	}
}
