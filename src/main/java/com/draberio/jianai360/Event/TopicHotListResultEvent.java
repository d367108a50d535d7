/*
 * Carries a list of TopicInfoItem entries, and SetItems forwards total, count and items unchanged
 * to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicInfoItem;

public class TopicHotListResultEvent extends ListResultEvent<TopicInfoItem> {
    @Override
    public void SetItems(int total, int count, TopicInfoItem[] items) {
        super.SetItems(total,count,items);
    }
}
