/*
 * Holds a result code plus one YaoYueDetailItem, and its public item field remains null until
 * SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YaoYueDetailItem;

public class YaoYueDetailResultEvent extends ResultEvent {
    public YaoYueDetailItem item;
    public YaoYueDetailResultEvent(int resultCode)
    {
        super(resultCode);
    }

    public void SetItem(YaoYueDetailItem item)
    {
        this.item = item;
    }
}
