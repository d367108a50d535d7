/*
 * Native calls for YueHui history and lists, for creating HunYue and YaoYue entries, and for
 * applying to, accepting, declining, finishing or deleting them by id. loadYueHuiHistory sets the
 * API tag to the history type before calling YueHuiHisList. Paged lists take a page and a page
 * size.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.YaoYueCondition;

public class YueHuiManager {
	public static void loadYueHuiHistory(int type, int page, int pageSize) {
		ServerUtility.setApiTagInt(type);
		YueHuiHisList(type, page, pageSize);
	}
	public native static void YueHuiHisList(int type, int page, int pageSize);

	public native static void GetList(int page, int pageSize);

	public native static void FaHunYue(String[] hunYueBase64);

	public native static void GetMyList(int page, int pageSize);

	public native static void YaoYueApply(int yaoYueId);

	public native static void GetMyYueHuiMsgList(int page, int pageSize);

	public native static void GetMyApplyList(int page, int pageSize);

	/**
	 * Several plain int arguments sit side by side here, so the argument order at each call site
	 * must match this parameter list exactly.
	 */
	public native static void FaYaoYue(int type, int immediate, int format,
			YaoYueCondition yaoYueCondition, int location_id,
			int yaoyue_count, int dates, String date_times_base64,
			String textMsgBase64, int[] photoIds);

	public native static void YaoYueCountExceed();

	public native static void GetYaoYueDetail(int hunYueId);

	public native static void HunYueAccept(int yaoYueId);

	public native static void HunYueDismiss(int yaoYueId);

	public native static void HunYueApply(int hunYueId);

	public native static void HunYueDelete(int hunYueId);

	public native static void YaoYueDelete(int yaoYueId);

	public native static void YaoYueDecline(int hunYueId);

	public native static void YaoYueFinish(int yaoYueId);

	public native static void GetHunYueDetail(int hunYueId);
}
