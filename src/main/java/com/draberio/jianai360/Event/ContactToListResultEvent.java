/*
 * Paged ContactUserItem list; SetItems hands total, page index and array to ListResultEvent
 * unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ContactUserItem;

public class ContactToListResultEvent extends ListResultEvent<ContactUserItem> {

    public void SetItems(int total, int page_index, ContactUserItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
