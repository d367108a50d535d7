/*
 * Carries only a result code; GetMsg supplies text on failure.
 */
package com.draberio.jianai360.Event;

public class SaveProfileResultEvent extends ResultEvent {

	public SaveProfileResultEvent(int result) {
		super(result);
	}

}
