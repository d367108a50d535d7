/*
 * Maps the integer sex codes to a display label, the opposite code and an icon drawable id.
 */
package com.draberio.jianai360.Entity;

import com.draberio.jianai360.R;

public class Sex {
	public final static int	UNKNOWN	= 0;
	public final static int	BOY	= 1;
	public final static int	GIRL	= 2;

	public static String ToName(int sex) {
		// Any value other than BOY or GIRL, including UNKNOWN, gets the third label.
		return sex == BOY ? "男" : sex == GIRL ? "女" : "人妖";
	}

	public static int Opposite(int sex) {
		// UNKNOWN and any other non-BOY value map to BOY.
		return sex == BOY ? GIRL : BOY;
	}

	public static int ToResId(int sex) {
		// For UNKNOWN or any other value this returns 0 rather than a drawable id.
		return sex == BOY ? R.drawable.yh_bcx_man_icon : sex == GIRL ? R.drawable.yh_bcx_woman_icon : 0;
	}
}
