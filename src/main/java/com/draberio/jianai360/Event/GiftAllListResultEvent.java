/*
 * Holds five GiftItem array slots. SetItems fills one slot at index 0 to 4, and any other index
 * throws.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.GiftItem;

public class GiftAllListResultEvent extends ResultEvent {
    public GiftAllListResultEvent(int result) {
        super(result);
    }

    public GiftItem[][] items = new GiftItem[5][];

    public void SetItems(GiftItem[] items, int index) {
        this.items[index] = items;
    }
}
