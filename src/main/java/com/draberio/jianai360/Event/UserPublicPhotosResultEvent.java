/*
 * Holds a result code plus a PhotoItem array, and the items field stays null until SetItems stores
 * the array reference.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.PhotoItem;

public class UserPublicPhotosResultEvent extends ResultEvent {

    public PhotoItem[] items;
    public UserPublicPhotosResultEvent(int resultCode) {
        super(resultCode);
    }

    public void SetItems(PhotoItem[] items)
    {
        this.items = items;
    }
}
