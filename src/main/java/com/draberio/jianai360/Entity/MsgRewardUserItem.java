/*
 * One reward entry with a user, an amount and a content type.
 */
package com.draberio.jianai360.Entity;

public class MsgRewardUserItem {
    public int addTime;
    public boolean isNew;
    public ServerUserInfo user;
    public int type;
    public double gold;

    public MsgRewardUserItem(int addTime, int isNew, int type, double gold, ServerUserInfo user) {
        this.addTime = addTime;
        this.isNew = isNew > 0;
        this.user = user;
        this.type = type;
        this.gold = gold;
    }

    /**
     * Maps type 0, 1 and 2 to their labels; any other value, including a negative one, keeps the
     * default 未知.
     */
    public String TypeName() {
        String result = "未知";

        switch (type) {
            case 0:
                result = "相册";
                break;
            case 1:
                result = "私密照";
                break;
            case 2:
                result = "心情";
                break;
            default:
                break;
        }
        return result;
    }
}
