/*
 * Result event carrying one ServerUserInfo; the constructor sets only result, so item is null
 * until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ServerUserInfo;

public class PayVipByAccountResultEvent extends ResultEvent {
	public ServerUserInfo item;

	public PayVipByAccountResultEvent(int result) {
		super(result);
	}
	
	public void SetItem(ServerUserInfo item) {
		this.item = item;
	}
}
