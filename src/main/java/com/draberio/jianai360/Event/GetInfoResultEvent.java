/*
 * Carries a result code and one ServerUserInfo, which stays null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ServerUserInfo;

public class GetInfoResultEvent extends ResultEvent {
    public GetInfoResultEvent(int result) {
        super(result);
    }

    public ServerUserInfo item;

    public void SetItem(ServerUserInfo item) {
        this.item = item;
    }
}
