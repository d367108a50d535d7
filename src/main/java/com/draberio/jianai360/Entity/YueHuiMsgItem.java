/*
 * Holds one YueHui message: its id, a yy_type code, a time stored in addtime, and the related
 * user's info.
 */
package com.draberio.jianai360.Entity;

public class YueHuiMsgItem {
	public YueHuiMsgItem(int _id, int _yy_type, int _time, ServerUserInfo _info) {
		id = _id;
		addtime = _time;
		uinfo = _info;
		yy_type = _yy_type;
	}

	public int	id;
	public int	addtime;
	public ServerUserInfo	uinfo;
	public int yy_type;
}
