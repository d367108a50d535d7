/*
 * Holds one detail record that is filled in three steps: the constructor sets six core fields,
 * InitMore adds id, apply_count, aboutMe and user, and InitMore2 adds the is_ds flags, isreported,
 * ds_uinfo and photoItems. Any field that none of these calls has set keeps its Java default of
 * zero or null, so id stays 0 until InitMore runs.
 */
package com.draberio.jianai360.Entity;

public class AskHongBaoDetail {
	public int self;
	public int id;
	public int addTime;
	public int endTime;
	public String title;
	public String content;
	public int state;
	public AskHongbaoAboutMe aboutMe;

	public ServerUserInfo user;
	public int apply_count;

	public int is_ds;
	public int is_ds_user;
	public int isreported;
	public ServerUserInfo ds_uinfo;
	public PhotoItem[] photoItems;

	public AskHongBaoDetail(int self, int addTime, int endTime, String title,
			String content, int state) {
		this.self = self;
		this.addTime = addTime;
		this.endTime = endTime;
		this.title = title;
		this.content = content;
		this.state = state;
	}
	
	public void InitMore(int id, int apply_count, AskHongbaoAboutMe aboutMe, ServerUserInfo user)
	{
		this.id = id;
		this.aboutMe = aboutMe;
		this.user = user;
		this.apply_count = apply_count;
	}
	
	public void InitMore2(int is_ds, int is_ds_user, int isreported, ServerUserInfo ds_uinfo, PhotoItem[] photoItems)
	{
		this.is_ds = is_ds;
		this.is_ds_user = is_ds_user;
		this.isreported = isreported;
		this.ds_uinfo = ds_uinfo;
		this.photoItems = photoItems;
	}
}
