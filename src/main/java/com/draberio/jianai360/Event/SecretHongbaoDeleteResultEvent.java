/*
 * Carries only a result code, set by its one constructor.
 */
package com.draberio.jianai360.Event;

public class SecretHongbaoDeleteResultEvent extends ResultEvent {

	public SecretHongbaoDeleteResultEvent(int i) {
		super(i);
	}

}
