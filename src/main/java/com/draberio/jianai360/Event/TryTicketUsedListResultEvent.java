/*
 * Carries a list of TryTicketItem entries, and its SetItems override hands total, count and items
 * to the superclass.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TryTicketItem;

public class TryTicketUsedListResultEvent extends ListResultEvent<TryTicketItem> {
    @Override
    public void SetItems(int total, int count, TryTicketItem[] items) {
        super.SetItems(total, count, items);
    }
}
