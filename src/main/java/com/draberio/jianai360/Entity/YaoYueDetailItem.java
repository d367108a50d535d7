/*
 * Holds the full detail of one YaoYue entry. The constructor sets the id, owner, times, state and
 * applied count. InitMore then adds the applicant array, texts and condition, InitMore2 adds date
 * and cost codes with separate small and large photo URL arrays, and InitMore3 adds contents and
 * sign. The InitMore methods are package-private, so only code in this Entity package can fill
 * them, and any field not yet filled stays null or 0.
 */
package com.draberio.jianai360.Entity;

public class YaoYueDetailItem {
	public int		id;
	public int		self;
	public ServerUserInfo	uinfo;
	public int		addTime;
	public int		state;
	public int		endTime;
	public int		applied;
	public ServerUserInfo	applies[];
	public String	title;
	public String	content;
	public YaoYueCondition	condition;
	public int		dateType;
	public int		dateTime;
	public int		costType;
	public int		costMoney;
	public String	smallPhotos[];
	public String	bigPhotos[];
	public String	contents[];
	public ServerUserInfo	sign;

	public YaoYueDetailItem(int _id, int _self, ServerUserInfo _uInfo, int _addTime, int _state, int _endTime, int _applied) {
		id = _id;
		self = _self;
		uinfo = _uInfo;
		addTime = _addTime;
		state = _state;
		endTime = _endTime;
		applied = _applied;
	}

	/**
	 * applies holds whole ServerUserInfo objects; the separate applied int from the constructor is
	 * not derived from this array.
	 */
	void InitMore(ServerUserInfo[] _applies, String _title, String _content, YaoYueCondition _condition) {
		applies = _applies;
		title = _title;
		content = _content;
		condition = _condition;
	}

	/**
	 * smallPhotos and bigPhotos are stored as two independent arrays, and nothing here ties their
	 * lengths together.
	 */
	void InitMore2(int _dateType, int _dateTime, int _costType, int _costMoney, String[] _smallPhotos, String[] _bigPhotos) {
		dateType = _dateType;
		dateTime = _dateTime;
		costType = _costType;
		costMoney = _costMoney;
		smallPhotos = _smallPhotos;
		bigPhotos = _bigPhotos;
	}

	void InitMore3(String[] _contents, ServerUserInfo _sign) {
		contents = _contents;
		sign = _sign;
	}
}
