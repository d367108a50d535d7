/*
 * Result-only event holding just the int result passed up to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class IdentifyCarResultEvent extends ResultEvent {
	public IdentifyCarResultEvent(int result) {
		super(result);
	}
}
