/*
 * Paged MyLikeUserItem result; SetItems forwards the range and item array to ListResultEvent
 * unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MyLikeUserItem;

public class MsgLikeFromListResultEvent extends ListResultEvent<MyLikeUserItem> {
	public void SetItems(int newStart, int newEnd, MyLikeUserItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
}
