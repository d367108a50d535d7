/*
 * Holds a result code plus one ZhiShuStatus, and the public item field stays null until SetItem
 * assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ZhiShuStatus;

public class ZhiShuStatusResultEvent extends ResultEvent {

    public ZhiShuStatus item;
    public ZhiShuStatusResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItem(ZhiShuStatus item)
    {
        this.item = item;
    }

}
