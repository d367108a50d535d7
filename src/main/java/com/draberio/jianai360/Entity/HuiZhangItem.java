/*
 * Describes one HuiZhang entry with an image name and a validity text.
 */
package com.draberio.jianai360.Entity;

public class HuiZhangItem {
    public String pic;
    public String title;
    public String con;
    public int islight;
    public String time;

    /**
     * True only when time equals the exact string 永久; a null time throws NullPointerException.
     */
    public boolean isForEver() {
        return time.equals("永久");
    }

    public HuiZhangItem(String pic, String title, String con, int islight, String time) {
        this.pic = pic;
        this.title = title;
        this.con = con;
        this.islight = islight;
        this.time = time;
    }

    /**
     * Builds an asset path, e.g. pic "a1" gives images/huizhang/a1.png.
     */
    public String getRes() {
        return "images/huizhang/" + pic + ".png";
    }
}
