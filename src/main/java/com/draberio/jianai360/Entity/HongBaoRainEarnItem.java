/*
 * One earning entry of a HongBao rain.
 */
package com.draberio.jianai360.Entity;

public class HongBaoRainEarnItem {
    public int addTime;
    public double gold;
    public boolean highest;
    public ServerUserInfo user;
    public String content;

    public HongBaoRainEarnItem(int addTime, double gold, int highestFlag, ServerUserInfo user, String content) {
        this.addTime = addTime;
        this.gold = gold;
        // The integer flag becomes a boolean: any positive value gives true, while 0 or a negative
        // value gives false.
        this.highest = highestFlag > 0;
        this.user = user;
        this.content = content;
    }
}
