/*
 * Holds one article record: the ints id, is_admin, anonymous, click and addTime, plus the strings
 * nickname, title and content. The constructor takes them in exactly that order.
 */
package com.draberio.jianai360.Entity;

public class CheatArticleItem {
	public int id;
	public int is_admin;
	public int anonymous;
	public int click;
	public int addTime;
	public String nickname;
	public String title;
	public String content;

	public CheatArticleItem(int id, int is_admin, int anonymous, int click,
			int addTime, String nickname, String title, String content) {
		this.id = id;
		this.is_admin = is_admin;
		this.anonymous = anonymous;
		this.click = click;
		this.addTime = addTime;
		this.nickname = nickname;
		this.title = title;
		this.content = content;
	}
}
