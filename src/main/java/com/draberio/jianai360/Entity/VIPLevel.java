/*
 * Maps a VIP level and a status to drawable ids and fixed display sizes. There are two styles: a
 * larger one (ToResId, VipWidth, VipHeight) and a smaller logo one (the methods ending in 2). A
 * status counts as active when it is positive.
 */
package com.draberio.jianai360.Entity;

import com.draberio.jianai360.R;

public class VIPLevel {

	/**
	 * Levels 1 to 3 pick an active or inactive drawable. Any other level, including 0, gets the
	 * default drawable whatever the status.
	 */
	public static int ToResId(int level, int status) {
		int res = R.drawable.yh_vip_bcx_font1;
		if (level == 1) {
			res = status > 0 ? R.drawable.yh_vip_active_vip1 : R.drawable.yh_vip_unactive_vip1;
		}
		if (level == 2) {
			res = status > 0 ? R.drawable.yh_vip_active_vip2 : R.drawable.yh_vip_unactive_vip2;
		} else if (level == 3) {
			res = status > 0 ? R.drawable.yh_vip_active_vip3 : R.drawable.yh_vip_unactive_vip3;
		}
		return res;
	}

	/**
	 * Unlike ToResId there is no level-neutral default: level 1 and every level other than 2 or 3
	 * get the level-1 logo for the given status.
	 */
	public static int ToResId2(int level, int status) {
		int res = status > 0 ? R.drawable.yh_vip_active_vip_logo1 : R.drawable.yh_vip_unactive_vip_logo1;
		if (level == 2) {
			res = status > 0 ? R.drawable.yh_vip_active_vip_logo2 : R.drawable.yh_vip_unactive_vip_logo2;
		} else if (level == 3) {
			res = status > 0 ? R.drawable.yh_vip_active_vip_logo3 : R.drawable.yh_vip_unactive_vip_logo3;
		}
		return res;
	}

	/**
	 * The active image is wider than the inactive one. The height is the same for both, so
	 * VipHeight takes no status.
	 */
	public static int VipWidth(int status) {
		return status > 0 ? 41 : 28;
	}

	public static int VipHeight() {
		return 21;
	}

	public static int VipWidth2(int status) {
		return status > 0 ? 28 : 19;
	}

	public static int VipHeight2() {
		return 14;
	}
}
