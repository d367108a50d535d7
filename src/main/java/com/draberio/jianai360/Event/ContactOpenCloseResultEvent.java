/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class ContactOpenCloseResultEvent extends ResultEvent {
    public ContactOpenCloseResultEvent(int result) {
        super(result);
    }

}
