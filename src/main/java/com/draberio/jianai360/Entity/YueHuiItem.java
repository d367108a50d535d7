/*
 * Holds a summary of one YueHui entry. The constructor sets the ids, owner, applicant count, state
 * and end time. InitMore adds a single applyUser with title, content and condition, and InitMore2
 * adds date and cost codes plus one photo string with photoCount. Unlike YaoYueDetailItem it keeps
 * one applicant and one photo rather than arrays.
 */
package com.draberio.jianai360.Entity;

public class YueHuiItem {
	public int		id;
	public int		yueType;
	public ServerUserInfo	uinfo;
	public int		applyCount;
	public int		state;
	public int		endTime;
	public ServerUserInfo	applyUser;
	public String	title;
	public String	content;
	public YaoYueCondition	condition;
	public int		dateType;
	public int		dateTime;
	public int		costType;
	public int		costMoney;
	public int		photoCount;
	public String	photo;

	public YueHuiItem(int _id, int _yueType, ServerUserInfo _uinfo, int _applyCount, int _state, int _endTime) {
		id = _id;
		yueType = _yueType;
		uinfo = _uinfo;
		applyCount = _applyCount;
		state = _state;
		endTime = _endTime;
	}

	/**
	 * Like InitMore2 this is package-private, so only Entity-package code can complete the item;
	 * until then these fields stay null.
	 */
	void InitMore(ServerUserInfo _applyUser, String _title, String _content, YaoYueCondition _condition) {
		applyUser = _applyUser;
		title = _title;
		content = _content;
		condition = _condition;
	}

	/**
	 * photoCount is stored as given and is not derived from photo, which holds a single string.
	 */
	void InitMore2(int _dateType, int _dateTime, int _costType, int _costMoney, int _photoCount, String _photo) {
		dateType = _dateType;
		dateTime = _dateTime;
		costType = _costType;
		costMoney = _costMoney;
		photoCount = _photoCount;
		photo = _photo;
	}
}
