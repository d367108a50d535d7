/*
 * One withdrawal record. Its channel reuses the codes of GoldReChargeRecordItem, and both lookup
 * methods delegate to that class, so an unknown channel yields resource id 0 and an empty name.
 */
package com.draberio.jianai360.Entity;

public class MoneyWithDrawRecordItem {
    /**
     * State codes run from 0 to 3; SUCCESS here is 2, while SUCCESS in GoldReChargeRecordItem is
     * 1.
     */
    public static final int VERIFYING = 0;
    public static final int FAILED = 1;
    public static final int SUCCESS = 2;
    public static final int CANCELED = 3;

    public int money;
    public int channel;
    public int state;
    public int addTime;

    public double quan;
    public int cashId;

    public String remark;

    public String userName;         // 提现时的姓名
    public String userAccount;      // 提现时的账号

    public MoneyWithDrawRecordItem(int money, int channel, int state, int addTime, double quan, int cashId, String userName, String userAccount, String remark) {
        this.money = money;
        this.channel = channel;
        this.state = state;
        this.addTime = addTime;
        this.quan = quan;
        this.cashId = cashId;

        this.userName = userName;
        this.remark = remark;
        this.userAccount = userAccount;
    }

    public int GetChannelResourceId() {
        return GoldReChargeRecordItem.GetChannelResourceId(channel);
    }

    public String GetChannelName() {
        return GoldReChargeRecordItem.GetChannelName(channel);
    }
}
