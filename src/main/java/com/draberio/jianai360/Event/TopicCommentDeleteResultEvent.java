/*
 * Carries only a result code; GetMsg supplies text on failure.
 */
package com.draberio.jianai360.Event;

public class TopicCommentDeleteResultEvent extends ResultEvent {

	public TopicCommentDeleteResultEvent(int i) {
		super(i);
	}

}
