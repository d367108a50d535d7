/*
 * Sets the API tag through native code, boxing the int into an Integer because SetAPITag takes an
 * Object.
 */
package com.draberio.jianai360.Module;

public class ServerUtility {
	public static void setApiTagInt(int intVal) {
		SetAPITag(new Integer(intVal));
	}

	public native static void SetAPITag(Object intVal);
}
