/*
 * Native calls for track lists and rewards. TrackList also takes a sex argument, and RewardList
 * takes a from-user id and a page size but no page.
 */
package com.draberio.jianai360.Module;

public class TrackManager {
	public native static void TopTrackAndCount(int userId);

	public native static void TrackDelete(int trackId);

	public native static void TrackList(int page, int pageSize, int sex);

	public native static void TrackReward(int trackId, int page, int pageSize);

	public native static void RewardList(int fromUserId, int pageSize);
}
