/*
 * Result event holding one HongBaoRainDetail; the constructor sets only the result, so item stays
 * null until SetItem runs.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.HongBaoRainDetail;

public class HongBaoRainDetailResultEvent extends ResultEvent {
	public HongBaoRainDetail item;

	public HongBaoRainDetailResultEvent(int result) {
		super(result);
	}

	public void SetItem(HongBaoRainDetail item) {
		this.item = item;
	}
}
