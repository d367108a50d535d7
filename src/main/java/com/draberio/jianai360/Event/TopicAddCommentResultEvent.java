/*
 * Carries only a result code, set by its one constructor.
 */
package com.draberio.jianai360.Event;

public class TopicAddCommentResultEvent extends ResultEvent {

	public TopicAddCommentResultEvent(int i) {
		super(i);
	}

}
