/*
 * Result-only event storing only the int result given to ResultEvent's constructor.
 */
package com.draberio.jianai360.Event;

public class IdentifyTelResultEvent extends ResultEvent {
	public IdentifyTelResultEvent(int result) {
		super(result);
	}
}
