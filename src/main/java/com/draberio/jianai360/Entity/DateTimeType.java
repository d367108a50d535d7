/*
 * Maps time codes 1 to 4 onto the TypeNames labels.
 */
package com.draberio.jianai360.Entity;

public class DateTimeType {
	public static final int AfterDuty = 1;
	public static final int BeforeDuty = 2;
	public static final int Weekend = 3;
	public static final int AnyTime = 4;

	public static String[] TypeNames = { "下班后", "上班前", "周末", "随时" };

	public static String ToName(int i) {
		// Zero gets its own fallback text instead of indexing the array; other codes shift down by
		// one, so Weekend (3) reads TypeNames[2].
		if (i == 0)
			return "未知(app错误,请联系客服)";
		return TypeNames[i - 1];
	}
}
