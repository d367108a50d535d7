/*
 * Describes one topic post: its id, category type, review state, text, photo and author, plus
 * flags and counters that InitMore fills after construction. The TYPE_ and STATE_ constants give
 * the values used in type and state. GetTypeSquareRes and GetTypeRoundRes turn type into one of
 * two badge drawable styles.
 */
package com.draberio.jianai360.Entity;

import com.draberio.jianai360.R;

public class TopicInfoItem {
	public final static int	TYPE_EXPERIENCE	= 0; // 经验
	public final static int	TYPE_EMOTION	= 1; // 情感
	public final static int	TYPE_NOTICE	= 2; // 曝光
	public final static int	TYPE_SEX	= 3; // 两性

	public int id; // 主题ID
	public int type; // 分类0=经验，1=情感，2=曝光，3=两性
	public int state; // 状态:0=正常，1=被删除，2=待审核，3=被拒绝

	public String content; // 描述文本
	public PhotoItem photoItem;
	public ServerUserInfo hostUser;

	public boolean isAnonymous;
	public boolean isGood;
	public boolean isHot;
	public boolean isTop;
	public boolean isObserved;

	public int viewCount;
	public int commentCount;

	public final static int	STATE_NORMAL	= 0;

	public final static int	STATE_DELETED	= 1;

	public final static int	STATE_REVIEWING	= 2;

	public final static int	STATE_REJECTED	= 3;

	/**
	 * The state argument comes before content here, unlike the order in which the fields are
	 * assigned.
	 */
	public TopicInfoItem(int _id, int _type, int _state, String _content, PhotoItem _photo, ServerUserInfo _user) {
		id = _id;
		type = _type;
		content = _content;
		photoItem = _photo;
		hostUser = _user;
		state = _state;
	}

	/**
	 * Each flag is true only when its int is positive, so 0 and negative values read as false.
	 * Until this method runs, all five flags stay false and both counters stay 0.
	 */
	public void InitMore(int _anonymous, int _good, int _hot, int _top, int _viewCount, int _comment, int _observed) {
		isAnonymous = _anonymous > 0;
		isGood = _good > 0;
		isHot = _hot > 0;
		isTop = _top > 0;
		isObserved = _observed > 0;

		viewCount = _viewCount;
		commentCount = _comment;
	}

	/**
	 * The method starts from a fallback badge that TYPE_SEX, TYPE_NOTICE and any unknown type all
	 * keep. Only experience and emotion get their own square badge.
	 */
	public int GetTypeSquareRes() {
		int res = R.drawable.badge_zixun_part;
		if (type == TYPE_EXPERIENCE) {
			res = R.drawable.badge_jingyan;
		} else if (type == TYPE_EMOTION) {
			res = R.drawable.badge_qinggan;
		} else if (type == TYPE_SEX) {
			res = R.drawable.badge_zixun_part;
		} else if (type == TYPE_NOTICE) {
			res = R.drawable.badge_zixun_part;
		}
		return res;
	}

	/**
	 * Here the fallback is the TYPE_SEX badge, so an unknown type shows the same round badge as
	 * type 3, while TYPE_NOTICE gets its own.
	 */
	public int GetTypeRoundRes() {
		int res = R.drawable.badge_liangxin2;
		if (type == TYPE_EXPERIENCE) {
			res = R.drawable.badge_jingyan2;
		} else if (type == TYPE_EMOTION) {
			res = R.drawable.badge_qinggan2;
		} else if (type == TYPE_SEX) {
			res = R.drawable.badge_liangxin2;
		} else if (type == TYPE_NOTICE) {
			res = R.drawable.badge_zixun_part2;
		}
		return res;
	}
}
