/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class BindCancelWeChatResultEvent extends ResultEvent {
    public BindCancelWeChatResultEvent(int result) {
        super(result);
    }
}
