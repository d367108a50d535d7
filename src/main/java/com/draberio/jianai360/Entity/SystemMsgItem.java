/*
 * Holds one system message as a type code, an int time stored in addTime, and its text.
 */
package com.draberio.jianai360.Entity;

public class SystemMsgItem {
	public SystemMsgItem(int _sys_type, int _time, String _content) {
		sys_type = _sys_type;
		addTime = _time;
		content = _content;
	}

	public int	sys_type;
	public int	addTime;
	public String	content;
}
