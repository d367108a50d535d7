/*
 * Holds a ServerUserInfo with addTime and isNew; any positive isNew argument becomes true.
 */
package com.draberio.jianai360.Entity;

public class ContactUserItem {
	public ServerUserInfo user;
	public int addTime;
	public boolean isNew;

	public ContactUserItem(int addTime, int isNew, ServerUserInfo user) {
		this.addTime = addTime;
		this.isNew = isNew > 0;
		this.user = user;
	}
}
