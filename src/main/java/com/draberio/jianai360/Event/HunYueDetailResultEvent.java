/*
 * Result event carrying one YaoYueDetailItem; the constructor sets only result, so item is null
 * until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YaoYueDetailItem;

public class HunYueDetailResultEvent extends ResultEvent {
	public YaoYueDetailItem item;

	public HunYueDetailResultEvent(int result) {
		super(result);
	}

	public void SetItem(YaoYueDetailItem item) {
		this.item = item;
	}
}
