/*
 * Pairs a ServerUserInfo with a PhotoItem array, storing the array reference as given.
 */
package com.draberio.jianai360.Entity;

public class AskHongbaoApplyInfo {
	public ServerUserInfo user;
	public PhotoItem[] photoItems;

	public AskHongbaoApplyInfo(ServerUserInfo user, PhotoItem[] items) {
		this.user = user;
		photoItems = items;
	}
}
