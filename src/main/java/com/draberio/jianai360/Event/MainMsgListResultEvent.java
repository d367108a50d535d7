/*
 * Paged MainMsgItem result; SetItems delegates storing the range and item array to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MainMsgItem;

public class MainMsgListResultEvent extends ListResultEvent<MainMsgItem>{
	public void SetItems(int newStart, int newEnd, MainMsgItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
}
