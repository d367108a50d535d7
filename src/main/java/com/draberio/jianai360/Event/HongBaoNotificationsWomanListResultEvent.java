/*
 * Paged HongBaoItem result with an extra int num. The two-argument constructor sets result and num
 * together, and SetItems leaves page storage to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoItem;

public class HongBaoNotificationsWomanListResultEvent extends
		ListResultEvent<HongBaoItem> {
	public int num;

	public void SetItems(int newStart, int newEnd, HongBaoItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}

	public HongBaoNotificationsWomanListResultEvent(int result, int num) {
		this.result = result;
		this.num = num;
	}
}
