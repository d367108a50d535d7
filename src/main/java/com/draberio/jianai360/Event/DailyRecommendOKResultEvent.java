/*
 * Carries only the integer result code, passed straight to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class DailyRecommendOKResultEvent extends ResultEvent {
    public DailyRecommendOKResultEvent(int result) {
        super(result);
    }

}
