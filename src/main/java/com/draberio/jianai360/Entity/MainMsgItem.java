/*
 * Plain holder for one message-list entry: chat id, time, unread count, an integer isHb flag, the
 * last text and the other user, all stored as passed.
 */
package com.draberio.jianai360.Entity;

public class MainMsgItem {
    public int chat_id;
    public int addTime;
    public int noread_num;
    public int isHb;
    public String last_content;
    public ServerUserInfo user;

    public MainMsgItem(int chat_id, int addTime, int noread_num, int isHb, String last_content, ServerUserInfo user) {
        this.chat_id = chat_id;
        this.addTime = addTime;
        this.noread_num = noread_num;
        this.isHb = isHb;
        this.last_content = last_content;
        this.user = user;
    }
}
