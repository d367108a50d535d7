/*
 * Carries only the integer result code, passed unchanged to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class AskHongbaoAddResultEvent extends ResultEvent {
    public AskHongbaoAddResultEvent(int result) {
        super(result);
    }
}
