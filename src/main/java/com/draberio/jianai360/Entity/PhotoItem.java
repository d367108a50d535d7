/*
 * One photo with small and large URLs and unlock data.
 */
package com.draberio.jianai360.Entity;

public class PhotoItem {
    public int photo_id;
    public String photo_small;
    public String photo_big;
    public boolean unlocked;
    public int unlock_num;

    /**
     * Single-URL form: both sizes share the one URL, unlocked is false and unlock_num is 0.
     */
    public PhotoItem(String photo_url) {
        this.photo_big = photo_url;
        this.photo_small = photo_url;
    }

    public PhotoItem(int photo_id, boolean unlocked, String small, String big) {
        this.photo_id = photo_id;
        this.photo_small = small;
        this.photo_big = big;
        this.unlocked = unlocked;
    }

    /**
     * Copies through the five-argument constructor, so all five fields carry over and the strings
     * are shared.
     */
    @Override
    public PhotoItem clone() {
        return new PhotoItem(photo_id, unlocked, unlock_num, photo_small, photo_big);
    }

    public PhotoItem(int photo_id, boolean unlocked, int unlock_num, String small, String big) {
        this.photo_id = photo_id;
        this.photo_small = small;
        this.photo_big = big;
        this.unlocked = unlocked;
        this.unlock_num = unlock_num;
    }

    /**
     * Returns the large URLs in the same order; an empty array gives an empty result, and a null
     * array or element throws NullPointerException.
     */
    public static String[] extractBigPhotos(PhotoItem[] items) {
        String[] photos = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            photos[i] = items[i].photo_big;
        }
        return photos;
    }
}
