/*
 * Paged HongBaoRainEarnItem result; SetItems passes the range and item array through to
 * ListResultEvent unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoRainEarnItem;

public class HongbaoRainEarnListResultEvent extends ListResultEvent<HongBaoRainEarnItem> {
	public void SetItems(int newStart, int newEnd, HongBaoRainEarnItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}

}
