/*
 * Result-only event whose constructor forwards the int result to ResultEvent without extra fields.
 */
package com.draberio.jianai360.Event;

public class HongbaoReportResultEvent extends ResultEvent {
	public HongbaoReportResultEvent(int result) {
		super(result);
	}
}
