/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class AddFeedbackResultEvent extends ResultEvent {
    public AddFeedbackResultEvent(int result) {
        super(result);
    }
}
