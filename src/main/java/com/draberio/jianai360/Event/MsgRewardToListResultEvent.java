/*
 * Paged MsgRewardUserItem result whose SetItems only delegates storage of range and items to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MsgRewardUserItem;

public class MsgRewardToListResultEvent extends
		ListResultEvent<MsgRewardUserItem> {
	public void SetItems(int newStart, int newEnd, MsgRewardUserItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
}
