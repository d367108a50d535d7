/*
 * Paged MsgHistoryItem result that can also carry a ServerUserInfo, gold2chat, hb_2chai_id and a
 * ContactInfoStatus. SetItems fills the page through ListResultEvent, while SetFirstPageInfo sets
 * the four extra fields in one call; if it is never called they stay null or 0.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Entity.ServerUserInfo;

public class MsgHistoryListResultEvent extends ListResultEvent<MsgHistoryItem> {
	public ServerUserInfo user;
	public int gold2chat;
	public int hb_2chai_id;

	/**
	 * Public status constants 0, 1 and 2; no field of this class holds them, so they serve code
	 * outside it.
	 */
	public static final int TO_USER_STATUS_NORMAL = 0;
	public static final int TO_USER_STATUS_BLACK = 1;
	public static final int TO_USER_STATUS_BLOCKED = 2;
	public ContactInfoStatus contactInfoStatus;
	
	public MsgHistoryListResultEvent(int result) {
		this.result = result;
	}

	public void SetItems(int newStart, int newEnd, MsgHistoryItem[] items) {
		super.SetItems(newStart, newEnd, items);
	}
	
	public void SetFirstPageInfo(ServerUserInfo user, int gold2chat, int hb_2chai_id, ContactInfoStatus contactInfoStatus)
	{
		this.user = user;
		this.gold2chat = gold2chat;
		this.hb_2chai_id = hb_2chai_id;
		this.contactInfoStatus = contactInfoStatus;
	}
}
