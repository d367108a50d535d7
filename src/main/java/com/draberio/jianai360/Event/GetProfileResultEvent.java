/*
 * Carries a result code and one ProfileInfo, which remains null until SetItem stores it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ProfileInfo;

public class GetProfileResultEvent extends ResultEvent {
    public GetProfileResultEvent(int result) {
        super(result);
    }

    public void SetItem(ProfileInfo item) {
        this.item = item;
    }

    public ProfileInfo item;
}
