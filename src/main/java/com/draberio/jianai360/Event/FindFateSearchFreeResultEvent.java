/*
 * Paged ServerUserInfo list; SetItems forwards total, page index and array to ListResultEvent
 * unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ServerUserInfo;

public class FindFateSearchFreeResultEvent extends ListResultEvent<ServerUserInfo> {

    public void SetItems(int total, int page_index, ServerUserInfo[] infos) {
        super.SetItems(total, page_index, infos);
    }
}
