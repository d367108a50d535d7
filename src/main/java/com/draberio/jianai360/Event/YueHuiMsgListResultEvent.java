/*
 * Carries a list of YueHuiMsgItem entries, and SetItems forwards total, count and items unchanged
 * to the superclass.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YueHuiMsgItem;

public class YueHuiMsgListResultEvent extends ListResultEvent<YueHuiMsgItem> {
    @Override
    public void SetItems(int total, int count, YueHuiMsgItem[] items) {
        super.SetItems(total,count,items);
    }
}
