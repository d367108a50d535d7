/*
 * Result-only event; its constructor hands the int result to ResultEvent and declares no fields.
 */
package com.draberio.jianai360.Event;

public class IdentifyRealResultEvent extends ResultEvent {
	public IdentifyRealResultEvent(int result) {
		super(result);
	}
}
