/*
 * One chat message, either created locally when sending or rebuilt from stored data. The
 * constructor chosen fixes addTime and the status. InitMore, InitMore2 and InitMore3 then fill the
 * content fields for text, photo, location, HongBao, notices, dates and gifts, and any field not
 * set stays null or 0.
 */
package com.draberio.jianai360.Entity;

public class MsgHistoryItem {
    /**
     * Status codes 1 to 4 stored in msg_status.
     */
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND = 2;
    public static final int MSG_STATUS_READ = 3;
    public static final int MSG_STATUS_FAILED = 4;

    /**
     * mailType codes run from 0 to 11, then 20 and 30, so they are not contiguous.
     */
    public static final int MAIL_TYPE_TEXT = 0;
    public static final int MAIL_TYPE_PHOTO = 1;
    public static final int MAIL_TYPE_LOCATION = 2;

    public static final int MAIL_TYPE_SECRET_HONGBAO = 3;
    public static final int MAIL_TYPE_SPECIAL_HONGBAO = 4;
    public static final int MAIL_TYPE_SPECIAL_ASK_HONGBAO = 5;
    public static final int MAIL_TYPE_DATE = 6;
    public static final int MAIL_TYPE_HINT = 7;

    public static final int MAIL_TYPE_HONGBAO_RAIN = 8;
    public static final int MAIL_TYPE_ASK_HONGBAO = 9;
    public static final int MAIL_TYPE_GIFT = 10;
    public static final int MAIL_TYPE_SHOUHU = 11;
    public static final int MAIL_TYPE_DATE_DELETED = 30;

    public static final int MAIL_TYPE_TEXT_TEMPLATE = 20;

    public int id;
    public int mailType;
    public int addTime;
    public int msg_status;
    public boolean isSelf;
    public boolean isHidden;

    public Object viewTag = null;
    public boolean showTime;

    public String text;
    public PhotoItem photoItem;
    public LocationEntity locationEntity;
    public HongBaoItem hongBaoItem;

    public int hongBaoId;
    public String reply;

    public int sj_type;
    public int state;

    public int noticeType;
    public int noticeGold;
    public YueHuiItem yueHuiItem;

    public int giftId;
    public int giftNum;
    public String giftHint;

    /**
     * Outgoing message: addTime is the current time in whole seconds, e.g. 1234567 ms becomes
     * 1234, and the status starts as sending.
     */
    public MsgHistoryItem(boolean isSelf, int mailType) {
        this.isSelf = isSelf;
        this.mailType = mailType;
        this.addTime = (int) (System.currentTimeMillis() / 1000);
        msg_status = MSG_STATUS_SENDING;
    }

    /**
     * Rebuilt message: any positive isRead gives MSG_STATUS_READ (3), otherwise MSG_STATUS_SEND
     * (2). isSelf and isHidden likewise turn positive values into true, and showTime is reset to
     * false.
     */
    public MsgHistoryItem(int id, int mailType, int addTime, int isRead, int isSelf, int isHidden) {
        this.id = id;
        this.mailType = mailType;
        this.addTime = addTime;
        this.msg_status = isRead > 0 ? MSG_STATUS_READ : MSG_STATUS_SEND;
        this.isSelf = isSelf > 0;
        this.isHidden = isHidden > 0;
        this.showTime = false;
    }

    /**
     * Sets every content field at once, so fields that do not apply to this mailType should be
     * passed as null or 0.
     */
    public void InitMore(String text, PhotoItem photoItem, LocationEntity locationEntity, HongBaoItem hongBaoItem, int noticeType, int noticeGold, YueHuiItem item) {
        this.text = text;
        this.photoItem = photoItem;
        this.locationEntity = locationEntity;
        this.hongBaoItem = hongBaoItem;
        this.noticeType = noticeType;
        this.noticeGold = noticeGold;
        yueHuiItem = item;
    }

    public void InitMore2(int hongBaoId, int state, int sj_type, String reply) {
        this.hongBaoId = hongBaoId;
        this.state = state;
        this.sj_type = sj_type;
        this.reply = reply;
    }

    /**
     * Gift fields, set separately from the other content.
     */
    public void InitMore3(int giftId, int giftNum, String giftHint) {
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftHint = giftHint;
    }
}
