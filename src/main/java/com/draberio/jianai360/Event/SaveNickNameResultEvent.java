/*
 * Carries only a result code, set by its one constructor.
 */
package com.draberio.jianai360.Event;

public class SaveNickNameResultEvent extends ResultEvent {

	public SaveNickNameResultEvent(int i) {
		super(i);
	}

}
