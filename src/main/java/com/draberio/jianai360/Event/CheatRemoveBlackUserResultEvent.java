/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class CheatRemoveBlackUserResultEvent extends ResultEvent {
    public CheatRemoveBlackUserResultEvent(int result) {
        super(result);
    }

}
