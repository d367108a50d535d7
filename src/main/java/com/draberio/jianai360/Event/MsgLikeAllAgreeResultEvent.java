/*
 * Result-only event holding just the int result forwarded to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class MsgLikeAllAgreeResultEvent extends ResultEvent {
	public MsgLikeAllAgreeResultEvent(int result) {
		super(result);
	}
}
