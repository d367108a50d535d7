/*
 * Carries only a result code, set by its one constructor.
 */
package com.draberio.jianai360.Event;

public class ShouHuTaResultEvent extends ResultEvent {

	public ShouHuTaResultEvent(int i) {
		super(i);
	}
}
