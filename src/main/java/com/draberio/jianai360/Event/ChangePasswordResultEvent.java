/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class ChangePasswordResultEvent extends ResultEvent {
    public ChangePasswordResultEvent(int result) {
        super(result);
    }

}
