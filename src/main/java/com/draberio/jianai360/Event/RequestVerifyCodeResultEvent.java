/*
 * Adds a reason string beside the result code; the constructor sets both.
 */
package com.draberio.jianai360.Event;

public class RequestVerifyCodeResultEvent extends ResultEvent {
	public String reason;
	public RequestVerifyCodeResultEvent(int result,String reason) {
		super(result);
		this.reason = reason;
	}

}
