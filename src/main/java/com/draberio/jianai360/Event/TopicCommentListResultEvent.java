/*
 * List result of TopicRelatedItem entries whose SetItems override forwards index, count and items
 * to ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopicRelatedItem;

public class TopicCommentListResultEvent extends
		ListResultEvent<TopicRelatedItem> {

	public TopicCommentListResultEvent() {
	}

	@Override
	public void SetItems(int index, int count, TopicRelatedItem[] items) {
		super.SetItems(index, count, items);
	}

}
