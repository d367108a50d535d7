/*
 * Carries a result code and one UserHeartMessage, which stays null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.UserHeartMessage;

public class GetHeartMessageResultEvent extends ResultEvent {
    public GetHeartMessageResultEvent(int result) {
        super(result);
    }

    public UserHeartMessage item;

    public void SetItem(UserHeartMessage item) {
        this.item = item;
    }
}
