/*
 * Carries a list of TopicInfoItem entries, and its SetItems override forwards total, count and
 * items unchanged upward.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicInfoItem;

public class TopicEmotionListResultEvent extends ListResultEvent<TopicInfoItem> {

    @Override
    public void SetItems(int total, int count, TopicInfoItem[] items) {
        super.SetItems(total,count,items);
    }
}
