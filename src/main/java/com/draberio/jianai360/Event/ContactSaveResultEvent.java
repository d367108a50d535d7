/*
 * Carries only the integer result code, handed unchanged to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class ContactSaveResultEvent extends ResultEvent {
    public ContactSaveResultEvent(int result) {
        super(result);
    }

}
