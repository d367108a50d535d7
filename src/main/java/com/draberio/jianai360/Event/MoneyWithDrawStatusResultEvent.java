/*
 * Result event carrying one MoneyWithDrawStatus; the constructor sets only result, leaving item
 * null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MoneyWithDrawStatus;

public class MoneyWithDrawStatusResultEvent extends ResultEvent{
	public MoneyWithDrawStatus item;
	public MoneyWithDrawStatusResultEvent(int result) {
		super(result);
	}
	public void SetItem(MoneyWithDrawStatus item) {
		this.item = item;
	}

}
