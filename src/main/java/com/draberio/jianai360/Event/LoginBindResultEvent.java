/*
 * Result-only event holding just the int result given to ResultEvent's constructor.
 */
package com.draberio.jianai360.Event;

public class LoginBindResultEvent extends ResultEvent {
	public LoginBindResultEvent(int result) {
		super(result);
	}
}
