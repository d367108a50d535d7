/*
 * Result event carrying one MoneyWeiChatOrderInfo; item remains null until SetItem is called after
 * construction.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MoneyWeiChatOrderInfo;

public class MoneyGetWeiChatPayOrderResultEvent extends ResultEvent {
	public MoneyWeiChatOrderInfo item;
	public MoneyGetWeiChatPayOrderResultEvent(int result) {
		super(result);
	}
	public void SetItem(MoneyWeiChatOrderInfo item) {
		this.item = item;
	}
}
