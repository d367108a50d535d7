/*
 * Carries a YueHuiItem list plus an extra integer, yuemsg_num, which is set together with the
 * result code at construction.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.YueHuiItem;

public class YaoYueListResultEvent extends ListResultEvent<YueHuiItem> {

    public int yuemsg_num = 0;
    public YaoYueListResultEvent(int resultCode, int msgCount)
    {
        // ListResultEvent is built here through its implicit no-argument constructor, so the code
        // is written into the inherited result field directly.
        result = resultCode;
        yuemsg_num = msgCount;
    }

    @Override
    public void SetItems(int total, int count, YueHuiItem[] items) {
        super.SetItems(total,count,items);
    }
}
