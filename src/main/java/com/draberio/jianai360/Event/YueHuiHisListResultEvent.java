/*
 * Carries a YueHuiItem list, and its SetItems override hands total, count and items straight to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YueHuiItem;

public class YueHuiHisListResultEvent extends ListResultEvent<YueHuiItem> {
    @Override
    public void SetItems(int total, int count, YueHuiItem[] items) {
        super.SetItems(total,count,items);
    }
}
