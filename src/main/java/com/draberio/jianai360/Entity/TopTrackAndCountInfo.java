/*
 * Pairs a TrackItem with an integer count, both set once in the constructor.
 */
package com.draberio.jianai360.Entity;

public class TopTrackAndCountInfo {
	public int	count;
	public TrackItem item;

	public TopTrackAndCountInfo(int _count, TrackItem _item) {
		count = _count;
		item = _item;
	}
}
