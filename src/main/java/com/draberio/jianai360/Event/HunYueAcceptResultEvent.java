/*
 * Result-only event; the single int result is passed up to ResultEvent and nothing more.
 */
package com.draberio.jianai360.Event;

public class HunYueAcceptResultEvent extends ResultEvent {
	public HunYueAcceptResultEvent(int result) {
		super(result);
	}
}
