/*
 * Carries only the integer result code, handed unchanged to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class CheatAddBlackUserResultEvent extends ResultEvent {
    public CheatAddBlackUserResultEvent(int result) {
        super(result);
    }
}
