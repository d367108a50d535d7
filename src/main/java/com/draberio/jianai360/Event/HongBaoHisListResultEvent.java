/*
 * Carries a page of HongBaoItem results; SetItems only forwards the range and array to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoItem;

public class HongBaoHisListResultEvent extends ListResultEvent<HongBaoItem> {
	public void SetItems(int newStart, int newEnd, HongBaoItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
}
