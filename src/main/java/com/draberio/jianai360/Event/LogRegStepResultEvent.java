/*
 * Result-only event; only the int result passed to ResultEvent is stored.
 */
package com.draberio.jianai360.Event;

public class LogRegStepResultEvent extends ResultEvent {
	public LogRegStepResultEvent(int result) {
		super(result);
	}
}
