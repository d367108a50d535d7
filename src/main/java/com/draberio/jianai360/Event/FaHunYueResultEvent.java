/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class FaHunYueResultEvent extends ResultEvent {
    public FaHunYueResultEvent(int result) {
        super(result);
    }

}
