/*
 * Carries a result code and one CommonUserInfo, which stays null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.CommonUserInfo;

public class GetCommonInfoResultEvent extends ResultEvent {
    public GetCommonInfoResultEvent(int result) {
        super(result);
    }

    public CommonUserInfo item;

    public void SetItem(CommonUserInfo item) {
        this.item = item;
    }
}
