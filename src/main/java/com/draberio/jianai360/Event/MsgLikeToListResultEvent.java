/*
 * Paged MyLikeUserItem result with an extra int isNodeal; the constructor sets result and isNodeal
 * directly, and SetItems fills the page through ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MyLikeUserItem;

public class MsgLikeToListResultEvent extends ListResultEvent<MyLikeUserItem> {
	public int isNodeal;

	public MsgLikeToListResultEvent(int result, int isNodeal) {
		this.result = result;
		this.isNodeal = isNodeal;
	}

	public void SetItems(int newStart, int newEnd, MyLikeUserItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
}
