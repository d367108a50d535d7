/*
 * Carries a result code and an unpaged BroadcastGiftItem array; the items field stays null until
 * SetItems runs.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.BroadcastGiftItem;

public class BroadcastGiftListResultEvent extends ResultEvent {
    public BroadcastGiftListResultEvent(int result) {
        super(result);
    }

    public BroadcastGiftItem[] items;

    public void SetItems(BroadcastGiftItem[] items) {
        this.items = items;
    }
}
