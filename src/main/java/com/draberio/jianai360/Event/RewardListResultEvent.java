/*
 * Carries a result code plus the UserIDAndNickName array that SetItems stores as given.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.UserIDAndNickName;

public class RewardListResultEvent extends ResultEvent {
	public UserIDAndNickName[] items;

	public RewardListResultEvent(int i) {
		super(i);
	}
	public void SetItems(UserIDAndNickName[] items2) {
		this.items = items2;
	}


}
