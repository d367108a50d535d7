/*
 * Holds four strings, account, weChat, qq and weiBo, each taken unchanged from the constructor
 * arguments in that order.
 */
package com.draberio.jianai360.Entity;

public class BindInfoItem {
	public String account;
	public String weChat;
	public String qq;
	public String weiBo;

	public BindInfoItem(String account, String weChat, String qq, String weiBo) {
		this.account = account;
		this.weChat = weChat;
		this.qq = qq;
		this.weiBo = weiBo;
	}
}
