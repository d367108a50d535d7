/*
 * Result-only event; the constructor passes the int result to ResultEvent without extra state.
 */
package com.draberio.jianai360.Event;

public class MsgLikeAgreeResultEvent extends ResultEvent {
	public MsgLikeAgreeResultEvent(int result) {
		super(result);
	}
}
