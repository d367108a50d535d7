/*
 * Result-only event; its constructor stores nothing beyond the int result given to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class HunYueDeleteResultEvent extends ResultEvent {
	public HunYueDeleteResultEvent(int result) {
		super(result);
	}
}
