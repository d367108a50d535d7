/*
 * Result-only event; the int result is passed up to ResultEvent and nothing else kept.
 */
package com.draberio.jianai360.Event;

public class LoginCompleteProfileResultEvent extends ResultEvent {
	public LoginCompleteProfileResultEvent(int result) {
		super(result);
	}

}
