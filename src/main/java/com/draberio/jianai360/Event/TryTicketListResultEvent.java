/*
 * Carries a TryTicketItem list, and SetItems passes total, count and items straight through to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TryTicketItem;

public class TryTicketListResultEvent extends ListResultEvent<TryTicketItem> {
    @Override
    public void SetItems(int total, int count, TryTicketItem[] items) {
        super.SetItems(total, count, items);
    }
}
