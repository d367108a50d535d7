/*
 * Carries a result code and an unpaged TopTodayItem array, which is null until SetItems stores it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopTodayItem;

public class FindFateGetTopTodayResultEvent extends ResultEvent {
    public FindFateGetTopTodayResultEvent(int result) {
        super(result);
    }

    public TopTodayItem[] items;

    public void SetItems(TopTodayItem[] items) {
        this.items = items;
    }
}
