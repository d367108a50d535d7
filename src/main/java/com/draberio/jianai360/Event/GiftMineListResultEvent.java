/*
 * Carries a result code and an unpaged GiftItem array, which is null until SetItems stores it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.GiftItem;

public class GiftMineListResultEvent extends ResultEvent {
    public GiftMineListResultEvent(int result) {
        super(result);
    }

    public GiftItem[] items;

    public void SetItems(GiftItem[] items) {
        this.items = items;
    }
}
