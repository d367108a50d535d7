/*
 * List result of ShouHuItem entries; SetItems only forwards index, count and items to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ShouHuItem;

public class ShouHuOfMineListResultEvent extends
		ListResultEvent<ShouHuItem> {

	public ShouHuOfMineListResultEvent() {
	}

	@Override
	public void SetItems(int index, int count, ShouHuItem[] items) {
		super.SetItems(index, count, items);
	}

}
