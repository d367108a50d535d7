/*
 * Carries a result code and a plain BroadcastItem array with no paging; the array is null before
 * SetItems.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.BroadcastItem;

public class BroadcastListResultEvent extends ResultEvent {
    public BroadcastListResultEvent(int result) {
        super(result);
    }

    public BroadcastItem[] items;

    public void SetItems(BroadcastItem[] items) {
        this.items = items;
    }
}
