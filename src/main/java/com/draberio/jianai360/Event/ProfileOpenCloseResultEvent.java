/*
 * Result-only event storing just the int result given to ResultEvent's constructor.
 */
package com.draberio.jianai360.Event;

public class ProfileOpenCloseResultEvent extends ResultEvent {
	public ProfileOpenCloseResultEvent(int result) {
		super(result);
	}

}
