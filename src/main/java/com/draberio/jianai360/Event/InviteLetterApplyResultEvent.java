/*
 * Result-only event; the constructor passes its int result to ResultEvent and adds nothing.
 */
package com.draberio.jianai360.Event;

public class InviteLetterApplyResultEvent extends ResultEvent {
	public InviteLetterApplyResultEvent(int result) {
		super(result);
	}
}
