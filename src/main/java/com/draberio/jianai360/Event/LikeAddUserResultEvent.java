/*
 * Result-only event carrying just the int result forwarded to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class LikeAddUserResultEvent extends ResultEvent {
	public LikeAddUserResultEvent(int result) {
		super(result);
	}
}
