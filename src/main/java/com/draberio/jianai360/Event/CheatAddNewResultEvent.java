/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class CheatAddNewResultEvent extends ResultEvent {
    public CheatAddNewResultEvent(int result) {
        super(result);
    }

}
