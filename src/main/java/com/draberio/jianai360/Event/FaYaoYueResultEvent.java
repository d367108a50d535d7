/*
 * Carries only the integer result code, handed unchanged to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class FaYaoYueResultEvent extends ResultEvent {
    public FaYaoYueResultEvent(int result) {
        super(result);
    }

}
