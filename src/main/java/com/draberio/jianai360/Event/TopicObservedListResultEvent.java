/*
 * Carries a list of TopicRelatedItem entries, and its SetItems override forwards total, count and
 * items unchanged to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicRelatedItem;

public class TopicObservedListResultEvent extends ListResultEvent<TopicRelatedItem> {

    @Override
    public void SetItems(int total, int count, TopicRelatedItem[] items) {
        super.SetItems(total,count,items);
    }
}
