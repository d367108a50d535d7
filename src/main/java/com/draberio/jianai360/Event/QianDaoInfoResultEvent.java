/*
 * Pairs a request result code with the QianDaoInfo that SetItem attaches after construction.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.QianDaoInfo;

public class QianDaoInfoResultEvent extends ResultEvent {
	public QianDaoInfo item;
	public QianDaoInfoResultEvent(int i) {
		super(i);
	}
	public void SetItem(QianDaoInfo item) {
		this.item=item;
	}
}
