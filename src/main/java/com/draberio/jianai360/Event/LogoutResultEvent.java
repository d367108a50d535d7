/*
 * Result-only event; the constructor passes its int result to ResultEvent and adds no state.
 */
package com.draberio.jianai360.Event;

public class LogoutResultEvent extends ResultEvent {
	public LogoutResultEvent(int result) {
		super(result);
	}
}
