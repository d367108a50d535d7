/*
 * User profile data assembled in four steps. The constructor sets sex, spend, city, height, birth
 * and age; initMore then sets integer attributes, initMore2 the text descriptions and initMore3
 * four more strings. Fields from a step not yet called keep 0 or null, so readers must not assume
 * all are set.
 */
package com.draberio.jianai360.Entity;

public class ProfileInfo {
    public int sex;
    public int spend;
    public City city;
    public int height;
    public int birth;
    public boolean birthEditable;
    public int age;

    public int edu;       // 学历
    public int marriage;  // 婚姻
    public int weight;    // 体重
    public int xue;       // 血型
    public int sexual;

    public String zhiye;    // 职业
    public String hangye;   // 行业
    public String status;   // 状态
    public String expect;
    public String con;      // 我的介绍

    public String want;
    public String sc;

    public String td_x;
    public String td_q;

    /**
     * The argument order weight, edu, marriage differs from the field declaration order, so values
     * must be passed in this order.
     */
    public void initMore(int weight, int edu, int marriage, int xue, int sexual) {
        this.weight = weight;
        this.edu = edu;
        this.marriage = marriage;
        this.xue = xue;
        this.sexual = sexual;
    }

    public void initMore2(String con, String zhiye, String hangye, String status, String expect) {
        this.con = con;
        this.zhiye = zhiye;
        this.hangye = hangye;
        this.status = status;
        this.expect = expect;
    }

    public void initMore3(String sc, String want, String tdx, String tdq) {
        this.sc = sc;
        this.want = want;
        this.td_x = tdx;
        this.td_q = tdq;
    }

    public ProfileInfo(int sex, int spend, City city, int height, int birth, boolean birthEditable, int age) {
        this.sex = sex;
        this.spend = spend;
        this.city = city;
        this.height = height;
        this.birth = birth;
        this.birthEditable = birthEditable;
        this.age = age;
    }
}
