/*
 * Describes one HongBao item built in stages. The constructor sets identity, timing, text and
 * state, InitMore adds the sender and applicants, and InitMore2 adds the amount and related users.
 * Fields from a stage not yet called stay 0, false or null.
 */
package com.draberio.jianai360.Entity;

public class HongBaoItem {
    public int type;
    public int id;
    public int addTime;
    public int endTime;

    public String title;
    public String content;
    public int state;

    public double gold;

    public ServerUserInfo user;
    public int apply_count;
    public String[] apply_users;

    public ServerUserInfo earnedUser;

    public boolean isBigRainHongBao;
    public AskHongbaoAboutMe aboutMe;

    public HongBaoItem(int type, int id, int addTime, int endTime, String title, String content, int state) {
        this.type = type;
        this.id = id;
        this.addTime = addTime;
        this.endTime = endTime;
        this.title = title;
        this.content = content;
        this.state = state;
    }

    public void InitMore(ServerUserInfo user, int apply_count, String[] apply_users) {
        this.user = user;
        this.apply_count = apply_count;
        this.apply_users = apply_users;
    }

    public void InitMore2(double gold, AskHongbaoAboutMe aboutMe, ServerUserInfo earnedUser, int isBigRainIn) {
        this.gold = gold;
        this.aboutMe = aboutMe;
        this.earnedUser = earnedUser;
        // Any positive flag counts as true, and 0 or a negative value gives false.
        isBigRainHongBao = isBigRainIn > 0;
    }
}
