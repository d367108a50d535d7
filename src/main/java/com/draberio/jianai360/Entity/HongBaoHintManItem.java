/*
 * Plain holder for one hint entry that ties a user and text to a chat id; the constructor stores
 * each argument unchanged and does no checks.
 */
package com.draberio.jianai360.Entity;

public class HongBaoHintManItem {
    public int type;
    public int addTime;         // 申请或发放时间
    public int chatId;
    public String content;      // 发的话
    public ServerUserInfo user;

    public HongBaoHintManItem(int type, int addTime, int chatId, String content, ServerUserInfo user) {
        this.type = type;
        this.addTime = addTime;
        this.chatId = chatId;
        this.content = content;
        this.user = user;
    }
}
