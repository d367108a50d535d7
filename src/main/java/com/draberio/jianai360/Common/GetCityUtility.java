/*
 * Declares GetCity as a JNI native static method that takes no arguments and returns nothing.
 */
package com.draberio.jianai360.Common;

public class GetCityUtility {
	public static native void GetCity();
}
