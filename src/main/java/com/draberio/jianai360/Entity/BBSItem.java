/*
 * Holds a bbs_type code and a title, both set by the constructor.
 */
package com.draberio.jianai360.Entity;

public class BBSItem {
	public int bbs_type;
	public String title;

	public BBSItem(int bbs_type, String title) {
		this.bbs_type = bbs_type;
		this.title = title;
	}
}
