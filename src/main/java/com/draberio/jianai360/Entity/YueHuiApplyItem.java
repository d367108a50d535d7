/*
 * Holds one application record: its id, the yue_type and yy_type codes, hybm_state, a time, and
 * the related user's info. The _time argument is stored in addtime, which is declared after the
 * constructor.
 */
package com.draberio.jianai360.Entity;

public class YueHuiApplyItem {
	public int id;
	public int yue_type;
	public ServerUserInfo uinfo;
	public int hybm_state;
	public int	yy_type;

	public YueHuiApplyItem(int _id, int _yue_type, int _yy_type, int _hybm_state, int _time, ServerUserInfo _info) {
		id = _id;
		yue_type = _yue_type;
		hybm_state = _hybm_state;
		addtime = _time;
		uinfo = _info;
		yy_type = _yy_type;
	}

	public int	addtime;
}
