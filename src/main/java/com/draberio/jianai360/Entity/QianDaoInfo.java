/*
 * Holds three counters plus a reward id, title and count for each of days 7, 14, 20 and 28. The
 * constructor fills the counters and day 7, and initMore fills the other three days, which stay 0
 * or null until it is called.
 */
package com.draberio.jianai360.Entity;

public class QianDaoInfo {
    public int num;
    public int sign_days;
    public int sign_todaystate;

    public int day7_liwuid;
    public String day7_title;
    public int day7_num;

    public int day14_liwuid;
    public String day14_title;
    public int day14_num;

    public int day20_liwuid;
    public String day20_title;
    public int day20_num;

    public int day28_liwuid;
    public String day28_title;
    public int day28_num;

    public QianDaoInfo(int num, int sign_days, int sign_todaystate,
                       int day7_liwuid, String day7_title, int day7_num) {
        this.num = num;
        this.sign_days = sign_days;
        this.sign_todaystate = sign_todaystate;

        this.day7_liwuid = day7_liwuid;
        this.day7_title = day7_title;
        this.day7_num = day7_num;
    }

    /**
     * Takes the three later groups in day order, each as id, title, count.
     */
    public void initMore(int day14_liwuid, String day14_title, int day14_num,
                         int day20_liwuid, String day20_title, int day20_num,
                         int day28_liwuid, String day28_title, int day28_num) {
        this.day14_liwuid = day14_liwuid;
        this.day14_title = day14_title;
        this.day14_num = day14_num;

        this.day20_liwuid = day20_liwuid;
        this.day20_title = day20_title;
        this.day20_num = day20_num;

        this.day28_liwuid = day28_liwuid;
        this.day28_title = day28_title;
        this.day28_num = day28_num;
    }
}
