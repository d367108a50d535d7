/*
 * Paged HongBaoHintManItem list; the overriding SetItems passes total, page index and array to
 * ListResultEvent unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoHintManItem;

public class HongBaoHintManListResultEvent extends ListResultEvent<HongBaoHintManItem> {
    @Override
    public void SetItems(int total, int page_index, HongBaoHintManItem[] items){
        super.SetItems(total,page_index,items);
    }
}
