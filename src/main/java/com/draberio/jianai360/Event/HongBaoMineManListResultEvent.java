/*
 * Paged HongBaoItem result whose SetItems simply delegates storage of range and items to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoItem;

public class HongBaoMineManListResultEvent extends ListResultEvent<HongBaoItem> {
	public void SetItems(int newStart, int newEnd, HongBaoItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}

}
