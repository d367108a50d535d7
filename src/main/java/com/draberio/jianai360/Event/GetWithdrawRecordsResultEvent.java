/*
 * Paged MoneyWithDrawRecordItem list; SetItems forwards total, page index and array to
 * ListResultEvent unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.MoneyWithDrawRecordItem;

public class GetWithdrawRecordsResultEvent extends ListResultEvent<MoneyWithDrawRecordItem> {

    public void SetItems(int total, int page_index, MoneyWithDrawRecordItem[] items) {
        super.SetItems(total, page_index, items);
    }

}
