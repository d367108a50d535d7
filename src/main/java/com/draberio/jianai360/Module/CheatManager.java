/*
 * Static native calls for adding a record, adding users to or removing them from a black list,
 * reading paged lists of users and articles, and reporting a user with text and photo ids. The
 * paged calls take a page number and a page size, and none of the calls returns a value.
 */
package com.draberio.jianai360.Module;

public class CheatManager {
	public static native void CheatAddNew(String cheatDate, String cheatPlace,
			boolean atHotel);

	public static native void CheatAddBlackUser(int userId);

	public static native void CheatRemoveBlackUser(int userId);

	public static native void CheatBlackList(int page, int pageSize);

	public static native void CheatArticleList(int page, int pageSize);

	public static native void CheatArticleDetail(int articleId);

	public static native void CheatBlockUserList(int page, int pageSize);

	public static native void CheatWarnUserList(int page, int pageSize);

	public static native void ReportUser(int reportUserId, String content,
			String errorUserMsg, int[] photoIds);
}
