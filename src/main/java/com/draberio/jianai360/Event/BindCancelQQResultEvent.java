/*
 * Carries only the integer result code, handed unchanged to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class BindCancelQQResultEvent extends ResultEvent {
    public BindCancelQQResultEvent(int result) {
        super(result);
    }
}
