/*
 * Holds the state of four checks plus the submitted details behind them. The five-argument
 * constructor marks the object valid and the no-argument one marks it invalid. initMore and
 * initMore2 then add the detail fields, which stay null or 0 until they are called.
 */
package com.draberio.jianai360.Entity;

public class IdentifyInfo {
    public int car_state;
    public int real_state;
    public int video_state;
    public int tel_state;
    public int sh_time;
    public String nopass_reason;

    public String realname;
    public String idcardno;

    public String tel;

    public String video_cover;
    public String video_url;

    public int car_id;
    public String pp_name;
    public String car_name;
    public String money;
    public String url;

    public boolean valid;

    /**
     * Parameter order is tel, car, video, real, which differs from the field order, so callers
     * must pass the states in this sequence.
     */
    public IdentifyInfo(int tel_state, int car_state, int video_state, int real_state, int sh_time) {
        this.tel_state = tel_state;
        this.car_state = car_state;
        this.video_state = video_state;
        this.real_state = real_state;
        this.sh_time = sh_time;
        valid = true;
    }

    public void initMore(String nopass_reason, String realname, String idcardno, String tel, String video_cover, String video_url) {
        this.nopass_reason = nopass_reason;
        this.realname = realname;
        this.idcardno = idcardno;
        this.tel = tel;
        this.video_cover = video_cover;
        this.video_url = video_url;
    }

    public void initMore2(int car_id, String pp_name, String car_name, String money, String url) {
        this.car_id = car_id;
        this.pp_name = pp_name;
        this.car_name = car_name;
        this.money = money;
        this.url = url;
    }

    /**
     * Placeholder with valid false and every state 0; callers tell an unfilled result from a real
     * one by checking valid.
     */
    public IdentifyInfo() {
        valid = false;
    }
}
