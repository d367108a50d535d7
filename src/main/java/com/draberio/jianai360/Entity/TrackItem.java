/*
 * Describes one activity feed entry whose kind is given by dt_type, one of the constants from
 * PUBLIC_PHOTO to DATE. The constructor sets the ids, time and reward flag, and initMore then
 * attaches photos, text, identification, bbs detail, title, item id and date type. showReward
 * decides from dt_type alone whether a reward indicator applies and never reads hasReward.
 * rewardUsers and hasOpenRewardUsers start null and false and are changed only by direct
 * assignment.
 */
package com.draberio.jianai360.Entity;

public class TrackItem {
	// dt_type=0正常换图，1私密换图，2币加模式，3实名认证，4视频认证，5行车证认证, 6手机认证, 7vip认证, 8普通红包,
	// 9红包雨, 10、约会
	public final static int	PUBLIC_PHOTO	= 0; // 公共换图
	public final static int	PRIVATE_PHOTO	= 1; // 私密换图
	public final static int	ADD_MODE		= 2; // 币加模式

	public final static int	REAL_IDENTIFY	= 3; // 实名认证
	public final static int	VIDEO_IDENTIFY	= 4; // 视频认证
	public final static int	CAR_IDENTIFY	= 5; // 行车证认证
	public final static int	TEL_IDENTIFY	= 6; // 手机认证

	public final static int	BECOME_VIP		= 7; // 升级为VIP

	public final static int	HONGBAO_SECRET	= 8; // 普通红包互动
	public final static int	HONGBAO_RAIN	= 9; // 红包雨互动
	public final static int DATE          = 10; // 约会

	public static final int	TIME_STATUS_NONE	= 0;	// 时间状态：无
	public static final int	TIME_STATUS_TODAY	= 1;	// 时间状态：今天
	public static final int	TIME_STATUS_DATE	= 2;	// 时间状态：日期
	public static final int	TIME_STATUS_DATE_YEAR = 3;// 时间状态：带年份的日期

	public int		dt_type;
	public int		ds_id;
	public int		ds_num;
	public int		dt_id;
	public int		dt_time;
	public int		vip; // 换图的人是否是VIP
	public boolean		hasReward;
	/**
	 * This starts false, so by the rule on rewardUsers that array is not to be used until code
	 * sets this flag.
	 */
	public boolean		hasOpenRewardUsers	= false;
	public PhotoItem[]	photos;
	public String		content; // 文字内容说明
	public int		yy_type; // 约会类型
	public IdentifyInfo	identifyInfo;
	public BBSItem		bbs; // bbs动态详情
	public String		title; // 标题
	public int		item_id; // 标识id，不同模式对应不同的值
	public UserIDAndNickName[] rewardUsers	= null; // 只有在“hasOpenRewardUsers”为真的时候才可以直接使用
	/**
	 * Defaults to the date-with-year form; any other TIME_STATUS_ value has to be assigned after
	 * construction.
	 */
	public int		timeStatus	= TIME_STATUS_DATE_YEAR; // 时间状态

	/** 构造函数 **/
	public TrackItem(int _dt_type, int _ds_id, int _ds_num, int _dt_id, int _dt_time, boolean _hash) {
		dt_type = _dt_type;
		ds_id = _ds_id;
		ds_num = _ds_num;
		dt_id = _dt_id;
		dt_time = _dt_time;
		hasReward = _hash;
	}

	/** 在类实例化之后调用 **/
	public void initMore(PhotoItem[] _p, String _content, IdentifyInfo _id, int _vip, BBSItem _bbs, String _title, int _item_id, int _yy_type) {
		photos = _p;
		content = _content;
		identifyInfo = _id;
		vip = _vip;
		bbs = _bbs;
		title = _title;
		item_id = _item_id;
		yy_type = _yy_type;
	}

	/** 是否显示红包奖励指示 **/
	public boolean showReward() {
		boolean show = false;
		switch(dt_type) {
			case PUBLIC_PHOTO:
			case PRIVATE_PHOTO:
			case ADD_MODE:
				show = true;
				break;
			default:
				break;
		}
		return show;
	}
}
