/*
 * Carries a result code and a BindInfoItem that remains null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.BindInfoItem;

public class BindInfoResultEvent extends ResultEvent {
    public BindInfoResultEvent(int result) {
        super(result);
    }

    public BindInfoItem item;

    public void SetItem(BindInfoItem item) {
        this.item = item;
    }
}
