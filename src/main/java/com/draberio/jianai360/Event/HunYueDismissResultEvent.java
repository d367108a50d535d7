/*
 * Result-only event: the constructor forwards the int result to ResultEvent and adds no state.
 */
package com.draberio.jianai360.Event;

public class HunYueDismissResultEvent extends ResultEvent {
	public HunYueDismissResultEvent(int result) {
		super(result);
	}
}
