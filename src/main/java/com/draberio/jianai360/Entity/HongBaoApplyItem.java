/*
 * Plain holder for one application entry: the applying user, its time, an id and two integer
 * flags, all stored exactly as passed.
 */
package com.draberio.jianai360.Entity;

public class HongBaoApplyItem {
    public ServerUserInfo user;
    public int addTime;     // 申请时间
    public int isGet;
    public int id;
    public int isReported;

    public HongBaoApplyItem(ServerUserInfo user, int addTime, int isGet, int id, int isReported) {
        this.user = user;
        this.addTime = addTime;
        this.isGet = isGet;
        this.id = id;
        this.isReported = isReported;
    }
}
