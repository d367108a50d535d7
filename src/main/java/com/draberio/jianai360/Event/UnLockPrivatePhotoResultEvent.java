/*
 * Holds a result code plus one PhotoItem, and the public item field stays null until SetItem
 * assigns it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.PhotoItem;

public class UnLockPrivatePhotoResultEvent extends ResultEvent {
    public PhotoItem item;
    public UnLockPrivatePhotoResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItem(PhotoItem item)
    {
        this.item = item;
    }
}
