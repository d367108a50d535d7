/*
 * Result-only event that passes the int result to ResultEvent and adds no state.
 */
package com.draberio.jianai360.Event;

public class HongBaoIgnoreAskResultEvent extends ResultEvent {
	public HongBaoIgnoreAskResultEvent(int result) {
		super(result);
	}
}
