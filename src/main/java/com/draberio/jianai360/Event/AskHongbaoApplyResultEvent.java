/*
 * Carries a result code and an AskHongbaoApplyInfo item, which is null until SetItem is called
 * after construction.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.AskHongbaoApplyInfo;

public class AskHongbaoApplyResultEvent extends ResultEvent {
    public AskHongbaoApplyResultEvent(int result) {
        super(result);
    }

    public AskHongbaoApplyInfo item;

    public void SetItem(AskHongbaoApplyInfo item) {
        this.item = item;
    }
}
