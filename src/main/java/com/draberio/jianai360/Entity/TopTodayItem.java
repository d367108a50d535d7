/*
 * Pairs a user id with that user's avatar URL, both set in the constructor.
 */
package com.draberio.jianai360.Entity;

public class TopTodayItem {
	public int	uid;
	public String	avatarUrl;

	public TopTodayItem(int _uid, String _avatarUrl) {
		uid = _uid;
		avatarUrl = _avatarUrl;
	}
}
