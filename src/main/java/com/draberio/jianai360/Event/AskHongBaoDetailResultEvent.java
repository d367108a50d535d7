/*
 * Carries a result code plus one AskHongBaoDetail, which stays null until SetItem stores it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.AskHongBaoDetail;

public class AskHongBaoDetailResultEvent extends ResultEvent {
    public AskHongBaoDetailResultEvent(int result) {
        super(result);
    }

    public AskHongBaoDetail item;

    public void SetItem(AskHongBaoDetail item) {
        this.item = item;
    }
}
