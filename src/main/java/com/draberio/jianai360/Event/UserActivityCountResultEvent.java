/*
 * Holds a result code plus one UserActivityCount, and the public item field stays null until
 * SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.UserActivityCount;

public class UserActivityCountResultEvent extends ResultEvent {

    public UserActivityCount item;
    public UserActivityCountResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItem(UserActivityCount item){ this.item = item; }
}
