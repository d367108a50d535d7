/*
 * Holds two activity counts, yue and hb, set once in the constructor.
 */
package com.draberio.jianai360.Entity;

public class UserActivityCount {
	public int yue;
	public int hb;

	public UserActivityCount(int _yue, int _hb) {
		yue = _yue;
		hb = _hb;
	}
}
