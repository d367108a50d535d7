/*
 * Result-only event: the constructor hands its int result to ResultEvent and adds no fields.
 */
package com.draberio.jianai360.Event;

public class HongBaoIgnoreAllResultEvent extends ResultEvent {
	public HongBaoIgnoreAllResultEvent(int result) {
		super(result);
	}
}
