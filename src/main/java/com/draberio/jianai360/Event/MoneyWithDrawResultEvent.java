/*
 * Result-only event; just the int result is handed to ResultEvent's constructor.
 */
package com.draberio.jianai360.Event;

public class MoneyWithDrawResultEvent extends ResultEvent {
	public MoneyWithDrawResultEvent(int result) {
		super(result);
	}
}
