/*
 * Carries a list of TryTicketItem entries, and its SetItems override forwards total, count and
 * items unchanged upward.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TryTicketItem;

public class TryTicketExpiredListResultEvent extends ListResultEvent<TryTicketItem> {
    @Override
    public void SetItems(int total, int count, TryTicketItem[] items) {
        super.SetItems(total, count, items);
    }
}
