/*
 * Base for the request result events: an int code plus an optional tag and message, with success
 * tested against both success codes.
 */
package com.draberio.jianai360.Event;

public class ResultEvent {
	public int result;
	public Object tag;
	public String msg;

	ResultEvent(int result) {
		this.result = result;
	}

	/**
	 * Leaves result at 0, which equals SUCCESS, so isSuccess reports true until SetResult changes
	 * it.
	 */
	ResultEvent() {
	}

	/**
	 * Returns 0 when tag is null or holds anything other than an Integer.
	 */
	public int GetTagIntValue() {
		if (tag != null && tag instanceof Integer)
			return (Integer) tag;
		else
			return 0;
	}

	public void SetResult(int result) {
		this.result = result;
	}

	public boolean isSuccess() {
		return isSuccess(this.result);
	}

	public static boolean isSuccess(int code) {
		return code == ServerRequestResult.SUCCESS
				|| code == ServerRequestResult.SUCCESS2;
	}

	public void SetMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Prefers a non-empty msg; a null or empty one falls back to the fixed text for the code, e.g.
	 * result 209 gives 金币不足.
	 */
	public String GetMsg() {
		if (msg != null && msg.length() > 0) {
			return msg;
		} else {
			return ServerRequestResult.GetErrorMsg(result);
		}
	}
}
