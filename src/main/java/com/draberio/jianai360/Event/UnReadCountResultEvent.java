/*
 * Holds a result code plus one UnReadCountData, and the public item field stays null until SetItem
 * assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.UnReadCountData;

public class UnReadCountResultEvent extends ResultEvent {
    public UnReadCountData item;
    public UnReadCountResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItem(UnReadCountData item)
    {
        this.item = item;
    }
}
