/*
 * Carries a list of YueHuiItem entries, and SetItems forwards total, count and items unchanged to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YueHuiItem;

public class YaoYueMyListResultEvent extends ListResultEvent<YueHuiItem> {
    @Override
    public void SetItems(int total, int count, YueHuiItem[] items) {
        super.SetItems(total,count,items);
    }
}
