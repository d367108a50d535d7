/*
 * Carries a list of TrackItem entries, and SetItems forwards total, count and items unchanged to
 * ListResultEvent.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.TrackItem;

public class TrackListResultEvent extends ListResultEvent<TrackItem> {
    @Override
    public void SetItems(int total, int count, TrackItem[] items) {
        super.SetItems(total,count,items);
    }
}
