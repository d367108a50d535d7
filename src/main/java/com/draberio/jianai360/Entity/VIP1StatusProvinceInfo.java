/*
 * Holds one province code with its end time; VIPStatusInfo keeps an array of these in vip1s.
 */
package com.draberio.jianai360.Entity;

public class VIP1StatusProvinceInfo {
	public int province;
	public int endtime;

	public VIP1StatusProvinceInfo(int _province, int _endtime) {
		province = _province;
		endtime = _endtime;
	}
}
