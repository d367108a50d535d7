/*
 * Holds eight boolean flags, is_follow through is_simi. The constructor parameters follow the
 * field declaration order, so callers must pass all eight positionally in that order.
 */
package com.draberio.jianai360.Entity;

public class EarnGoldStatus {
	public boolean is_follow;
	public boolean is_avatar;
	public boolean is_contact;
	public boolean is_real;
	public boolean is_heart;
	public boolean is_video;
	public boolean is_album;
	public boolean is_simi;

	public EarnGoldStatus(boolean is_follow, boolean is_avatar,
			boolean is_contact, boolean is_real, boolean is_heart,
			boolean is_video, boolean is_album, boolean is_simi) {
		this.is_follow = is_follow;
		this.is_avatar = is_avatar;
		this.is_contact = is_contact;
		this.is_real = is_real;
		this.is_heart = is_heart;
		this.is_video = is_video;
		this.is_album = is_album;
		this.is_simi = is_simi;
	}
}
