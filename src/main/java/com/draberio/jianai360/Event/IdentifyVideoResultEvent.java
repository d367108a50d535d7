/*
 * Result-only event: the int result is forwarded to ResultEvent, with no further state.
 */
package com.draberio.jianai360.Event;

public class IdentifyVideoResultEvent extends ResultEvent {
	public IdentifyVideoResultEvent(int result) {
		super(result);
	}
}
