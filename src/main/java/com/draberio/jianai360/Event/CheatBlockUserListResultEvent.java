/*
 * Paged CheatUserItem list; SetItems forwards total, page index and array to ListResultEvent
 * unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.CheatUserItem;

public class CheatBlockUserListResultEvent extends ListResultEvent<CheatUserItem> {

    public void SetItems(int total, int page_index, CheatUserItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
