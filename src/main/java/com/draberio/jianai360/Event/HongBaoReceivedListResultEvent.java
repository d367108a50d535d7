/*
 * Paged HongBaoReceivedItem result; SetItems hands the newStart/newEnd range and array to
 * ListResultEvent unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoReceivedItem;

public class HongBaoReceivedListResultEvent extends ListResultEvent<HongBaoReceivedItem> {
	public void SetItems(int newStart, int newEnd, HongBaoReceivedItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}

}
