/*
 * Holds one user's profile, filled in stages: the constructor sets the identity fields, then
 * InitMore, InitMore2, InitMore3 and InitMore4 each set a further group of fields. A field whose
 * group is never applied keeps its Java default (0, false or null). gold and quanCount act as one
 * spendable total: HasEnoughGold checks their sum, UseGold draws from gold first and takes the
 * rest from quanCount, and AddGold and AddQuan credit each balance separately. GoldStr and QuanStr
 * format the balances through DisplayUtil, and InitMore4 turns int flags into booleans.
 */
package com.draberio.jianai360.Entity;

import unnamed.DisplayUtil;

public class ServerUserInfo {
	public int	uid; // 用户id
	public String	nickName; // 用户名
	public int	sex; // 0=未知 1=男 2=女
	public Identification identify; // 认证信息
	public int	age; // 年龄
	public City city; // 用户城市
	public String	avatar; // 头像
	public int	vip;
	public int	vipYear;
	public int	cxz;
	public int	zcd;
	public double	gold; // 金币
	/**
	 * This is the second spendable balance; UseGold draws on it only for the part of a cost that
	 * gold cannot cover.
	 */
	public double	quanCount;
	public int	spend; // 消费
	public boolean	isblacked; // 判断这个用户是否被加入了黑名单
	public int	iscxuser;
	public int	hot; // 用户人气
	public int	free;
	public int	chenghao; // 称号
	public int	level;
	public String	distance; // 距离
	public int	addTime;
	public int	grade; // 用户等级
	public int	caiFuZhi; // 财富值
	public int	hasPassword; // 是否设置过密码
	public int	hasSign; // 是否签到
	public int	marriage; // 婚姻状况

	public int	user_state;

	public boolean	isliked;

	public boolean	isReported;

	public int	profile_closed;

	public int	lastTime;

	public String	heart;
	public int	reg_time; // 用户注册时间
	public int	height; // 身高
	public int	weight; // 体重
	public int	edu; // 学历
	public String	zhiye; // 职业
	public String	expect;
	public int	contact_closed;
	public int	shouHuCount;

	public int	daoJuCount;

	public String	con;

	public boolean	isBlackedUser;

	public int	last_login_time;

	public String	last_login_ip;

	public City last_login_ip_location;

	public int	canChat;

	public int	chatId;

	public HuiZhangItem[] huiZhangItems;

	/**
	 * This is the user_state value the code names as blocked.
	 */
	public static final int	USER_STATE_BLOCKED	= 3;

	public ServerUserInfo() {
	}

	public ServerUserInfo(int _uid, int _sex, int _age, int _vip, int _vipYear, String _nickName, Identification _identify, City _city) {
		uid = _uid;
		sex = _sex;
		nickName = _nickName;
		identify = _identify;
		age = _age;
		city = _city;
		vip = _vip;
		vipYear = _vipYear;
	}

	public void InitMore(int _zcd, int _lastTime, String _avatar, String _heart, String _expect) {
		avatar = _avatar;
		zcd = _zcd;
		lastTime = _lastTime;
		heart = _heart;
		expect = _expect;
	}

	public void InitMore2(int _hot, int _free, int _chenghao, int _level, String _distance, int _addTime) {
		hot = _hot;
		free = _free;
		chenghao = _chenghao;
		level = _level;
		distance = _distance;
		addTime = _addTime;
	}

	/**
	 * The two balances are summed, so a cost can pass even when gold alone is short: gold 5 and
	 * quanCount 10 cover a cost of 12.
	 */
	public boolean HasEnoughGold(double _cost) {
		return gold + quanCount >= _cost;
	}

	/**
	 * Gold is spent first and only the shortfall comes out of quanCount: with gold 5, quanCount 10
	 * and cost 8, gold becomes 0 and quanCount becomes 7. The combined balance is not checked
	 * here; HasEnoughGold does that check.
	 */
	public void UseGold(double _cost) {
		if (gold >= _cost) {
			gold -= _cost;
		} else {
			quanCount -= _cost - gold;
			gold = 0;
		}
	}

	public void AddGold(double _value) {
		gold += _value;
	}

	public void AddQuan(double _value) {
		quanCount += _value;
	}

	/**
	 * Formats gold with DisplayUtil.formatOneDecimal; QuanStr does the same for quanCount.
	 */
	public String GoldStr() {
		return DisplayUtil.formatOneDecimal(gold);
	}

	public String QuanStr() {
		return DisplayUtil.formatOneDecimal(quanCount);
	}

	/**
	 * Both balances are overwritten outright, so anything added or spent through AddGold, AddQuan
	 * or UseGold before this call is replaced.
	 */
	public void InitMore3(int _profile_closed, int _contact_closed, int _grade, int _iscxuser, int _cxz, double _gold, double _quanCount, int _daoJuCount, int _shouHuCount, int _cfz, int _spend) {
		profile_closed = _profile_closed;
		contact_closed = _contact_closed;
		grade = _grade;
		iscxuser = _iscxuser;
		cxz = _cxz;
		gold = _gold;
		quanCount = _quanCount;
		daoJuCount = _daoJuCount;
		shouHuCount = _shouHuCount;
		caiFuZhi = _cfz;
		spend = _spend;
	}

	/**
	 * Any positive int makes its flag true, and 0 or a negative value makes it false. The hasSign
	 * and hasGreet parameters share their field names, which is why those two assignments need
	 * this.
	 */
	public void InitMore4(int _user_state, int _isBlacked, int _isBlackedUser, int _isLiked, int _isReported, int _last_login_time, int _reg_time, int _height, int _weight, int _edu, String _zhiye, int _marriage, String _con, String _last_login_ip, City _last_login_ip_location, int _chatId, int _canChat,
			int _has_password, HuiZhangItem[] _huiZhangItems, int hasSign, int hasGreet) {
		user_state = _user_state;
		isblacked = _isBlacked > 0;
		isBlackedUser = _isBlackedUser > 0;
		isliked = _isLiked > 0;
		isReported = _isReported > 0;

		last_login_time = _last_login_time;
		reg_time = _reg_time;
		height = _height;
		weight = _weight;
		edu = _edu;
		zhiye = _zhiye;
		marriage = _marriage;
		this.con = _con;
		last_login_ip = _last_login_ip;
		last_login_ip_location = _last_login_ip_location;
		this.hasSign = hasSign;
		this.hasGreet = hasGreet;
		chatId = _chatId;
		canChat = _canChat;
		hasPassword = _has_password;
		huiZhangItems = _huiZhangItems;
	}

	/**
	 * Only InitMore4 sets this field; it stays 0 otherwise.
	 */
	public int	hasGreet;
}
