/*
 * Paged GoldInOutRecordItem list; SetItems hands total, page index and array to ListResultEvent
 * unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.GoldInOutRecordItem;

public class GetInComeRecordsResultEvent extends ListResultEvent<GoldInOutRecordItem> {

    public void SetItems(int total, int page_index,GoldInOutRecordItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
