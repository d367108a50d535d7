/*
 * Carries one pushed message string, set through SetMsg or written to the public field directly.
 */
package com.draberio.jianai360.Event;

public class PushMsgEvent {
	public String msg;
	public void SetMsg(String msg) {
		this.msg= msg;
	}

}
