/*
 * Pairs a result code with a BindResult, which is left null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.BindResult;

public class BindQQResultEvent extends ResultEvent {
    public BindQQResultEvent(int result) {
        super(result);
    }

    public BindResult item;

    public void SetItem(BindResult item) {
        this.item = item;
    }
}
