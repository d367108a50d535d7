/*
 * List result of ContactUserItem entries whose SetItems override forwards its three arguments
 * unchanged to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ContactUserItem;

public class RecentVisitToListResultEvent extends ListResultEvent<ContactUserItem> {

	public RecentVisitToListResultEvent() {
	}

	@Override
	public void SetItems(int index, int count, ContactUserItem[] items) {
		super.SetItems(index, count, items);
	}

}
