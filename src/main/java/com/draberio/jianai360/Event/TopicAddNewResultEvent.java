/*
 * Carries only a result code; it has no other fields.
 */
package com.draberio.jianai360.Event;

public class TopicAddNewResultEvent extends ResultEvent {

	public TopicAddNewResultEvent(int i) {
		super(i);
	}

}
