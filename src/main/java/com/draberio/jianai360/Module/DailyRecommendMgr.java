/*
 * Native calls that fetch the daily recommendations and confirm them for an array of user ids.
 */
package com.draberio.jianai360.Module;

public class DailyRecommendMgr {
	public static native void DailyRecommendList();

	public static native void DailyRecommendOK(int [] userIds);
}
