/*
 * Holds a result code plus one VIPBuyResultInfo, and the public item field stays null until
 * SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.VIPBuyResultInfo;

public class VIPBuyResultEvent extends ResultEvent {

    public VIPBuyResultInfo item;
    public VIPBuyResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItem(VIPBuyResultInfo item)
    {
        this.item = item;
    }

}
