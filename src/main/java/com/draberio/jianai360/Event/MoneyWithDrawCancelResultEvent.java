/*
 * Result-only event whose constructor forwards the int result to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class MoneyWithDrawCancelResultEvent extends ResultEvent {
	public MoneyWithDrawCancelResultEvent(int result) {
		super(result);
	}
}
