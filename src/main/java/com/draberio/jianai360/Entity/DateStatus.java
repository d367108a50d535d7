/*
 * Defines int status codes 1 to 16 and two switch-based converters, ToMsg and ToYueHuiMsg, that
 * turn selected codes into refusal messages.
 */
package com.draberio.jianai360.Entity;

public class DateStatus {
	public static final int Normal = 1;
	public static final int Reviewing = 2;
	public static final int Finished = 3;
	// 用户被拉黑
	public static final int Black = 4;
	public static final int Full = 5;
	public static final int NotFit = 6;
	public static final int NoContact = 7;
	public static final int CloseContact = 8;
	public static final int CloseProfile = 9;
	// 婚约未通过审核.
	public static final int ReviewFailed = 10;
	public static final int Signed = 11;
	public static final int SignedOther = 12;
	// 已经被报名.
	public static final int Applying = 13;
	public static final int SignedMe = 14;
	// 性别错误
	public static final int SexError = 15;
	public static final int Invalid = 16;

	/**
	 * Has text for Black, NotFit, SexError, NoContact, CloseContact, CloseProfile and SignedOther.
	 * Every other code, including Full, falls to the default, which appends the raw number; for
	 * example, 5 becomes 未知错误 5.
	 */
	public static String ToMsg(int status) {
		switch (status) {
		case Black:
			return "抱歉，您暂时不能报名TA的婚约";
		case NotFit:
		case SexError:
			return "抱歉，您不符合TA的条件，不能报名婚约";
		case NoContact:
			return "您没有填写联系方式，不能报名婚约";
		case CloseContact:
			return "您已关闭自己的联系方式，不能报名婚约";
		case CloseProfile:
			return "您已关闭自己的资料，不能报名婚约";
		case SignedOther:
			return "您已经签订婚约，不能再报名其他婚约";
		default:
			return "未知错误 " + status;
		}
	}

	/**
	 * Covers the same codes as ToMsg except SignedOther, which falls to the default here, and adds
	 * Full. In both methods NotFit and SexError share one message.
	 */
	public static String ToYueHuiMsg(int status) {
		switch (status) {
		case Black:
			return "您暂时不能报名TA的邀约";
		case NotFit:
		case SexError:
			return "您不符合TA的条件，不能报名邀约";
		case NoContact:
			return "您没有填写联系方式，不能报名邀约";
		case CloseContact:
			return "您已关闭自己的联系方式，不能报名邀约";
		case CloseProfile:
			return "您已关闭自己的资料，不能报名邀约";
		case Full:
			return "报名人数已满";
		default:
			return "未知错误 " + status;
		}
	}
}
