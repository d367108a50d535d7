/*
 * Holds the unread counters for each message category plus a total, all set in a single
 * constructor call. msgTotal is stored as given and is not computed from the other counts.
 */
package com.draberio.jianai360.Entity;

public class UnReadCountData {
	public int	lianxi; // 联系
	public int	shang; // 赏
	public int	topic_comment_me; // 话题被评论-我的话题
	public int	topic_my_attention; // 话题被评论-我关注的
	public int	visit; // 浏览
	public int	like; // 赞
	public int	chengx;
	public int	sys; // 系统
	public int	yue; // 约会
	public int	hb; // 收红包
	public int	mail; // 邮箱
	public int	msgTotal; // 消息总数

	/**
	 * All twelve parameters are positional ints, so two swapped arguments would put counts in the
	 * wrong fields without any error; callers must keep this exact order.
	 */
	public UnReadCountData(int _lianxi, int _shang, int _topic_comment_me, int _topic_my_attention, int _visit, int _like, int _chengx, int _sys, int _yue, int _hb, int _mail, int _msgTotal) {
		lianxi = _lianxi;
		shang = _shang;
		topic_comment_me = _topic_comment_me;
		topic_my_attention = _topic_my_attention;
		visit = _visit;
		like = _like;
		chengx = _chengx;
		sys = _sys;
		yue = _yue;
		hb = _hb;
		mail = _mail;
		msgTotal = _msgTotal;
	}
}
