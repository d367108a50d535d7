/*
 * Before calling SearchAll, the wrappers set the API tag to the same 0 or 1 they pass as the
 * nearby argument, so the tag and the request carry one value. SearchCustom is called directly and
 * sets no tag.
 */
package com.draberio.jianai360.Module;

public class FindFateMgr {
	public static void searchFatesWithTag0(int page, int pageSize) {
		ServerUtility.setApiTagInt(0);
		SearchAll(0, page, pageSize);
	}
	
	public static void searchFatesWithTag1(int page, int pageSize) {
		ServerUtility.setApiTagInt(1);
		SearchAll(1, page, pageSize);
	}
	
	// native function
	public static native void SearchAll(int nearby, int page, int pageSize);

	public static native void SearchCustom(String conditionBase64, int page, int pageSize);
}
