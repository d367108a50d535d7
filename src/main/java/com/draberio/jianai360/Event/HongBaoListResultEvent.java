/*
 * Paged HongBaoItem result with an extra int num. The constructor assigns result and num directly,
 * relying on ResultEvent's no-argument constructor, and SetItems defers to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoItem;

public class HongBaoListResultEvent extends ListResultEvent<HongBaoItem> {
	public int num = 0;

	public HongBaoListResultEvent(int result, int num) {
		this.result = result;
		this.num = num;
	}

	public void SetItems(int newStart, int newEnd, HongBaoItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
}
