/*
 * Carries only a result code; it has no other fields.
 */
package com.draberio.jianai360.Event;

public class SecretHongbaoAddResultEvent extends ResultEvent {

	public SecretHongbaoAddResultEvent(int i) {
		super(i);
	}

}
