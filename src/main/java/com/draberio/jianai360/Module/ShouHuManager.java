/*
 * Native ShouHu calls. Two of them are wrapped so that the API tag holds the target user id before
 * the request, while ShouHuOfMineList sets no tag.
 */
package com.draberio.jianai360.Module;

public class ShouHuManager {
	public static void loadShouHuInfo(int userId) {
		ServerUtility.setApiTagInt(userId);
		ShouHuInfo(userId);
	}

	public native static void ShouHuInfo(int userId);

	public static void guardUser(int userId, int serviceId, int page,
			int pageSize) {
		ServerUtility.setApiTagInt(userId);
		ShouHuTa(userId, serviceId, page, pageSize);
	}

	public native static void ShouHuTa(int userId, int serviceId, int page,
			int pageSize);

	public native static void ShouHuOfMineList(int page, int pageSize);
}
