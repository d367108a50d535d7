/*
 * Carries only a result code; GetMsg turns a failure code into display text.
 */
package com.draberio.jianai360.Event;

public class ReportUserResultEvent extends ResultEvent {

	public ReportUserResultEvent(int i) {
		super(i);
	}

}
