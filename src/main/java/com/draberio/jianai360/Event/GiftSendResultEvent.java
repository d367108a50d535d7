/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class GiftSendResultEvent extends ResultEvent {
    public GiftSendResultEvent(int result) {
        super(result);
    }

}
