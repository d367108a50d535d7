/*
 * Detail record for a HongBao rain, filled in two steps: the constructor stores the summary fields
 * and InitMore adds the id, the sender and the counts.
 */
package com.draberio.jianai360.Entity;

public class HongBaoRainDetail {
    public int self;
    public int addTime;
    public String title;

    public int state;
    public double gold;

    public int id;
    public ServerUserInfo user;
    public int apply_count;

    public int remain_count;
    public int can_qiang;

    public HongBaoRainDetail(int self, int addTime, String title, int state, double gold) {
        this.self = self;
        this.addTime = addTime;
        this.title = title;
        this.state = state;
        this.gold = gold;
    }

    /**
     * Until this runs, id and the counts stay 0 and user stays null.
     */
    public void InitMore(int id, ServerUserInfo user, int apply_count, int remain_count, int can_qiang) {
        this.id = id;
        this.user = user;
        this.apply_count = apply_count;
        this.remain_count = remain_count;
        this.can_qiang = can_qiang;
    }
}
