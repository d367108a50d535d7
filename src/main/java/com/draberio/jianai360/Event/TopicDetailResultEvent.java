/*
 * Holds a result code plus one TopicInfoItem, and the public item field stays null until SetItem
 * assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicInfoItem;

public class TopicDetailResultEvent extends ResultEvent {
    public TopicInfoItem item;
    public TopicDetailResultEvent(int resultCode)
    {
        super(resultCode);
    }

    public void SetItem(TopicInfoItem item)
    {
        this.item = item;
    }
}
