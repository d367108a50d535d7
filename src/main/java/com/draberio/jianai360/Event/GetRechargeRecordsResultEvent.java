/*
 * Paged GoldReChargeRecordItem list; SetItems forwards total, page index and array to
 * ListResultEvent unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.GoldReChargeRecordItem;

public class GetRechargeRecordsResultEvent extends ListResultEvent<GoldReChargeRecordItem> {

    public void SetItems(int total, int page_index, GoldReChargeRecordItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
