/*
 * Result-only event storing nothing beyond the int result passed to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class MsgClearChatResultEvent extends ResultEvent {
	public MsgClearChatResultEvent(int result) {
		super(result);
	}
}
