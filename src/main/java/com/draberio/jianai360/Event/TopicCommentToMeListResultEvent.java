/*
 * Carries a list of TopicRelatedItem entries, and SetItems passes total, count and items unchanged
 * to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicRelatedItem;

public class TopicCommentToMeListResultEvent extends ListResultEvent<TopicRelatedItem> {

    @Override
    public void SetItems(int total, int count, TopicRelatedItem[] items) {
        super.SetItems(total,count,items);
    }
}
