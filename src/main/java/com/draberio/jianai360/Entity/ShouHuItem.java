/*
 * Pairs a user with one guardianship relation record, with every field set once in the
 * constructor. The _cs and _gq arguments are stored as sysday and getQuan, and the ServerUserInfo
 * is kept by reference.
 */
package com.draberio.jianai360.Entity;

public class ShouHuItem {
	public ShouHuItem(ServerUserInfo _user, int _shouhuid, int _state, int _isnm, String _addtime, String _typeName, String _cs, String _gq) {
		user = _user;
		shouhuid = _shouhuid;
		addtime = _addtime;
		state = _state;
		isnm = _isnm;
		typeName = _typeName;
		sysday = _cs;
		getQuan = _gq;
	}

	public ServerUserInfo	user;
	public int	shouhuid; // 守护关系id
	public int	state;
	public int	isnm; // 是否匿名
	public String	addtime; // 开始守护的时间
	public String	typeName;
	public String	sysday;
	public String	getQuan;
}
