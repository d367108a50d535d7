/*
 * Holds an int result plus nickname and name strings, set straight from the constructor.
 */
package com.draberio.jianai360.Entity;

public class BindResult {
	public int result;
	public String nickname;
	public String name;

	public BindResult(int result, String nickname, String name) {
		this.result = result;
		this.nickname = nickname;
		this.name = name;
	}
}
