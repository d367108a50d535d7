/*
 * Paged HongBaoApplyItem list event; SetItems passes total, page index and array unchanged to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoApplyItem;

public class AskHongbaoApplyListResultEvent extends ListResultEvent<HongBaoApplyItem> {

    public void SetItems(int total, int page_index, HongBaoApplyItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
