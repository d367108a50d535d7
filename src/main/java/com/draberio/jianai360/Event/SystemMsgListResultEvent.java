/*
 * List result of SystemMsgItem entries whose SetItems override passes index, count and items
 * straight to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.SystemMsgItem;

public class SystemMsgListResultEvent extends ListResultEvent<SystemMsgItem> {

	public SystemMsgListResultEvent() {
	}

	@Override
	public void SetItems(int index, int count, SystemMsgItem[] items) {
		super.SetItems(index, count, items);
	}

}
