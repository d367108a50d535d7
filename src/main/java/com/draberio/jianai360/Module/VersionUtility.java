/*
 * Reads the app version name from the package manager, going through the current activity or else
 * the running service, and parses or compares version strings. The major and minor getters read
 * single characters at fixed positions. compareVersions compares dot-separated parts numerically.
 */
package com.draberio.jianai360.Module;

import android.content.pm.PackageInfo;

import com.draberio.jianai360.app.MainService;

import unnamed.DisplayUtil;

public class VersionUtility {
	public static String versionName;
	private static String cachedVersionName = null;

	public static String getAppVersionName() {
		if (cachedVersionName == null) {
			String strVersion = "";
			PackageInfo pinfo = null;
			try {
				if (DisplayUtil.getActivity() != null) {
					pinfo = DisplayUtil.getActivity().getPackageManager()
							.getPackageInfo(
									DisplayUtil.getActivity().getPackageName(),
									0);
				} else if (MainService.instance != null) {
					pinfo = MainService.instance.getPackageManager()
							.getPackageInfo(
									MainService.instance.getPackageName(), 0);
				}

				// If neither an activity nor the service is available, or the lookup throws, the
				// result is an empty string.
				strVersion = (pinfo != null) ? pinfo.versionName : "";
			} catch (Exception e) {
			}
			return strVersion;
		} else {
			return cachedVersionName;
		}
	}

	public static int getMajorVersion(String strVersion) {
		// Only the first character counts: "2.5.1" gives 2, but "10.1" gives 1. A non-digit there
		// throws NumberFormatException.
		String firstDigit = strVersion.substring(0, 1);
		return Integer.parseInt(firstDigit);
	}

	public static int getMinorVersion(String strVersion) {
		// Reads the character at index 2: "2.5.1" gives 5, and "2.10" gives 1.
		String thirdDigit = strVersion.substring(2, 3);
		return Integer.parseInt(thirdDigit);
	}

	public static boolean isSameMajorVersion(String strVersion1, String strVersion2) {
		int majorVersion1 = getMajorVersion(strVersion1);
		int majorVersion2 = getMajorVersion(strVersion2);
		return majorVersion1 == majorVersion2;
	}

	/**
	 * Compares two version names part by part as numbers; a missing part, or one without leading
	 * digits, counts as 0. Negative, zero or positive as a is older, the same or newer than b.
	 */
	public static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// Comparing "1.10" with "1.9": the first parts, 1 and 1, tie, then 10 beats 9, so the
			// result is positive.
			int c = Long.compare(versionPart(pa, i), versionPart(pb, i));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static long versionPart(String[] parts, int i) {
		if (i >= parts.length) {
			return 0;
		}
		// Keeps only the leading digits: "3rc1" gives 3 and "beta" gives 0. A digit run too large
		// for a long makes Long.parseLong throw.
		String digits = parts[i].replaceAll("^(\\d*).*$", "$1");
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}

	public native static void LogRegStep(int regStep);

	public native static void LogTGIDJh();

	public native static void GetVersion();

	public native static void GetShowFlags();	
}
