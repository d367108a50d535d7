/*
 * Carries only a result code; it has no other fields.
 */
package com.draberio.jianai360.Event;

public class SaveHeartMessageResultEvent extends ResultEvent {

	public SaveHeartMessageResultEvent(int i) {
		super(i);
	}
}
