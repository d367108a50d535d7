/*
 * Pairs a user id with a nickname; TrackItem keeps an array of these as rewardUsers.
 */
package com.draberio.jianai360.Entity;

public class UserIDAndNickName {
	public int    uid;
	public String nickName;

	public UserIDAndNickName(int _uid, String _nickName) {
		uid = _uid;
		nickName = _nickName;
	}
}
