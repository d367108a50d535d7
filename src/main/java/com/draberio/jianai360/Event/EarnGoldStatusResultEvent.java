/*
 * Carries a result code and one EarnGoldStatus, which stays null until SetItem assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.EarnGoldStatus;

public class EarnGoldStatusResultEvent extends ResultEvent {
    public EarnGoldStatusResultEvent(int result) {
        super(result);
    }

    public EarnGoldStatus item;

    public void SetItem(EarnGoldStatus item) {
        this.item = item;
    }
}
