/*
 * Pairs a result code with the SecretHongBaoDetail that SetItem attaches after construction.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.SecretHongBaoDetail;

public class SecretHongBaoDetailResultEvent extends ResultEvent {
	public SecretHongBaoDetail item;

	public SecretHongBaoDetailResultEvent(int i) {
		super(i);
	}
	public void SetItem(SecretHongBaoDetail item) {
		this.item=item;
	}
}
