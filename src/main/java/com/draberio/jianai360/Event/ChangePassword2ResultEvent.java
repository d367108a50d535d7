/*
 * Carries only the integer result code, handed unchanged to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class ChangePassword2ResultEvent extends ResultEvent {
    public ChangePassword2ResultEvent(int result) {
        super(result);
    }

}
