/*
 * List result of HongBaoApplyItem entries; the SetItems override only forwards index, count and
 * items to ListResultEvent unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoApplyItem;

public class SecretHongbaoApplyListResultEvent extends
		ListResultEvent<HongBaoApplyItem> {

	public SecretHongbaoApplyListResultEvent() {
	}

	@Override
	public void SetItems(int index, int count, HongBaoApplyItem[] items) {
		super.SetItems(index, count, items);
	}

}
