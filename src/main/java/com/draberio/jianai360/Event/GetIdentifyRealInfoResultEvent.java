/*
 * Carries a result code and one IdentifyInfo, which remains null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.IdentifyInfo;

public class GetIdentifyRealInfoResultEvent extends ResultEvent {
    public GetIdentifyRealInfoResultEvent(int result) {
        super(result);
    }

    public IdentifyInfo item;

    public void SetItem(IdentifyInfo item) {
        this.item = item;
    }
}
