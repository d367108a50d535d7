/*
 * Keeps four shared IdentifyInfo objects, which are created when the class loads and recreated by
 * initIdentifyInfos; UserMgr.resetUserState calls that method. updateIdentifyInfo copies state
 * fields from one received info into these objects. Native calls request or submit identification,
 * and two of them go through wrappers that first set the API tag to the user id.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.IdentifyInfo;

public class IdentifyManager {
	public static IdentifyInfo realInfo, telInfo, carInfo, videoInfo;

	static {
		initIdentifyInfos();
	}

	public static void loadAllIdentifyStatus(int userId) {
		ServerUtility.setApiTagInt(userId);
		GetAllStatus(userId);
	}

	public static void loadCarIdentify(int userId) {
		ServerUtility.setApiTagInt(userId);
		GetCarInfo(userId);
	}

	public native static void GetRealInfo(int userId);

	public native static void GetTelInfo(int userId);

	public native static void GetCarInfo(int userId);

	public native static void GetVideoInfo(int userId);

	public native static void GetAllStatus(int userId);

	public native static void IdentifyTel(String mobileBase64, String authCodeBase64);

	public static void initIdentifyInfos() {
		realInfo = new IdentifyInfo();
		telInfo = new IdentifyInfo();
		carInfo = new IdentifyInfo();
		videoInfo = new IdentifyInfo();
	}

	/**
	 * Copies values into the existing objects instead of replacing them, so references held
	 * elsewhere see the new values. info must be non-null, and the car details are written to
	 * carInfo only.
	 */
	public static void updateIdentifyInfo(IdentifyInfo info) {
		realInfo.real_state = info.real_state;
		telInfo.tel_state = info.tel_state;
		carInfo.car_state = info.car_state;
		videoInfo.video_state = info.video_state;
		carInfo.car_name = info.car_name;
		carInfo.pp_name = info.pp_name;
		carInfo.url = info.url;
		carInfo.money = info.money;
	}

	public native static void IdentifyVideo(String videoPath);

	public native static void IdentifyCar(int reg_year, int cartypeId);

	public native static void IdentifyReal(String driver_no, String driver_name);
}
