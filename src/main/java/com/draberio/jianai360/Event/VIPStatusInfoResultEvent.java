/*
 * Holds a result code plus one VIPStatusInfo, and the public item field stays null until SetItem
 * assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.VIPStatusInfo;

public class VIPStatusInfoResultEvent extends ResultEvent {
    public VIPStatusInfo item;
    public VIPStatusInfoResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItem(VIPStatusInfo item)
    {
        this.item = item;
    }
}
