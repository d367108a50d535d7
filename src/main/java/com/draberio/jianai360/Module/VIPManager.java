/*
 * Holds the last VIP status, which is null until set, the durations 1, 3 and 12, and a native
 * status request.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.VIPStatusInfo;

public class VIPManager {
	public static VIPStatusInfo vipStatus = null;
	public static final int[] vipDurations = { 1, 3, 12 };

	public native static void VIPStatus();
}
