/*
 * Carries a list of YueHuiApplyItem entries, and its SetItems override passes total, count and
 * items through unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YueHuiApplyItem;

public class YueHuiApplyListResultEvent extends ListResultEvent<YueHuiApplyItem> {
    @Override
    public void SetItems(int total, int count, YueHuiApplyItem[] items) {
        super.SetItems(total,count,items);
    }
}
