/*
 * Declares RequestFor as a JNI native static method that takes two strings, ids and mobile, and
 * returns nothing.
 */
package com.draberio.jianai360.Common;

public class RequestVerifyCode {
	public static native void RequestFor(String ids, String mobile);
}
