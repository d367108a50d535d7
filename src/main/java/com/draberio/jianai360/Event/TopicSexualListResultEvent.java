/*
 * Carries a list of TopicInfoItem entries, and its SetItems override passes total, count and items
 * through unchanged.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicInfoItem;

public class TopicSexualListResultEvent extends ListResultEvent<TopicInfoItem> {
    @Override
    public void SetItems(int total, int count, TopicInfoItem[] items) {
        super.SetItems(total,count,items);
    }
}
