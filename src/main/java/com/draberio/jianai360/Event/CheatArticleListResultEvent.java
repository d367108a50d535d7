/*
 * Paged CheatArticleItem list; SetItems forwards total, page index and array to ListResultEvent
 * unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.CheatArticleItem;

public class CheatArticleListResultEvent extends ListResultEvent<CheatArticleItem> {

    public void SetItems(int total, int page_index, CheatArticleItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
