/*
 * Carries only a result code, which callers test through the inherited isSuccess.
 */
package com.draberio.jianai360.Event;

public class QianDaoTodayResultEvent extends ResultEvent {

	public QianDaoTodayResultEvent(int i) {
		super(i);
	}

}
