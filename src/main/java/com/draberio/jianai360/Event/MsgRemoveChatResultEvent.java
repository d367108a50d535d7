/*
 * Result-only event; the int result goes to ResultEvent and nothing else is stored.
 */
package com.draberio.jianai360.Event;

public class MsgRemoveChatResultEvent extends ResultEvent {
	public MsgRemoveChatResultEvent(int result) {
		super(result);
	}
}
