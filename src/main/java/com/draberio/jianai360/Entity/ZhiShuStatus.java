/*
 * Holds two boolean flags, user_state and is_avatar, both set once in the constructor.
 */
package com.draberio.jianai360.Entity;

public class ZhiShuStatus {

	public boolean user_state;
	public boolean is_avatar;

	public ZhiShuStatus(boolean _user_state,boolean _is_avatar) {
		user_state = _user_state;
		is_avatar = _is_avatar;
	}
}
