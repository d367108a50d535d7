/*
 * Detail of a secret HongBao built in two steps: the constructor stores the summary fields, and
 * InitMore adds the sender, count, amount, condition, earner and passwd.
 */
package com.draberio.jianai360.Entity;

public class SecretHongBaoDetail {
    public int self;
    public int addTime;
    public int endTime;

    public String title;
    public String content;
    public int state;

    public ServerUserInfo user;
    public int apply_count;

    public double gold;

    public SecretHongBaoCondition condition;
    public ServerUserInfo earnedUser;
    public String passwd;

    public SecretHongBaoDetail(int self, int addTime, int endTime, String title, String content, int state) {
        this.self = self;
        this.addTime = addTime;
        this.endTime = endTime;
        this.title = title;
        this.content = content;
        this.state = state;
    }

    /**
     * Until this is called, user, condition, earnedUser and passwd are null, and apply_count and
     * gold are 0.
     */
    public void InitMore(ServerUserInfo user, int apply_count, double gold, SecretHongBaoCondition condition, ServerUserInfo earnedUser, String passwd) {
        this.user = user;
        this.apply_count = apply_count;
        this.gold = gold;
        this.condition = condition;
        this.earnedUser = earnedUser;
        this.passwd = passwd;
    }
}
