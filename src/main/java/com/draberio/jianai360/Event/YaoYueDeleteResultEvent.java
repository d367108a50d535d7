/*
 * Carries only an integer result code, which goes to the ResultEvent constructor with no other
 * data.
 */
package com.draberio.jianai360.Event;

public class YaoYueDeleteResultEvent extends ResultEvent {
    public YaoYueDeleteResultEvent(int resultCode) {
        super(resultCode);
    }
}
