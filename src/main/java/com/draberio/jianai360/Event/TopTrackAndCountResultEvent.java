/*
 * Pairs a result code with the TopTrackAndCountInfo that SetItem attaches after construction.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TopTrackAndCountInfo;

public class TopTrackAndCountResultEvent extends ResultEvent {
	public TopTrackAndCountInfo item;

	public TopTrackAndCountResultEvent(int i) {
		super(i);
	}
	public void SetItem(TopTrackAndCountInfo item2) {
		this.item=item2;
	}

}
