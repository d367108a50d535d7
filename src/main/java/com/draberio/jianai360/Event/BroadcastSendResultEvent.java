/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class BroadcastSendResultEvent extends ResultEvent {
    public BroadcastSendResultEvent(int result) {
        super(result);
    }
}
