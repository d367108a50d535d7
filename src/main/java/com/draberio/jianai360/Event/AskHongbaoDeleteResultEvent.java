/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class AskHongbaoDeleteResultEvent extends ResultEvent {
    public AskHongbaoDeleteResultEvent(int result) {
        super(result);
    }
}
