/*
 * Carries a result code and a single CheatArticleItem, which stays null until SetItem stores it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.CheatArticleItem;

public class CheatArticleDetailResultEvent extends ResultEvent {
    public CheatArticleDetailResultEvent(int result) {
        super(result);
    }

    public CheatArticleItem item;

    public void SetItem(CheatArticleItem item) {
        this.item = item;
    }
}
