/*
 * Plain holder for one received HongBao entry; every field is copied from the constructor
 * arguments without conversion, including the integer chai_state.
 */
package com.draberio.jianai360.Entity;

public class HongBaoReceivedItem {
    public int type;
    public int addTime;
    public int chatId;
    public double gold;
    public int chai_state;
    public ServerUserInfo user;

    public HongBaoReceivedItem(int type, int addTime, int chatId, double gold, int chai_state, ServerUserInfo user) {
        this.type = type;
        this.addTime = addTime;
        this.chatId = chatId;
        this.gold = gold;
        this.chai_state = chai_state;
        this.user = user;
    }
}
