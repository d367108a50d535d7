/*
 * Native calls for today's QianDao and for fetching its info.
 */
package com.draberio.jianai360.Module;

public class QianDaoManager {
	public native static void QianDaoToday();

	public native static void QianDaoGetInfo();
}
