/*
 * Holds one gold recharge record and maps its channel code to a drawable and a display label. The
 * static lookups are shared with withdrawal records, which call them with their own channel value.
 */
package com.draberio.jianai360.Entity;

import com.draberio.jianai360.R;

public class GoldReChargeRecordItem {
    /**
     * State codes are 0 for not paid and 1 for success.
     */
    public static final int NOT_PAY = 0;
    public static final int SUCCESS = 1;

    /**
     * Channel codes run from 1 to 4, and any other value falls to the defaults of both lookups.
     */
    public static final int ZHI_FU_BAO = 1;
    public static final int WEI_CHAT = 2;
    public static final int BANK = 3;
    public static final int APPLE = 4;

    public int money;
    public int channel;
    public int state;
    public int addTime;
    public double gold;

    public GoldReChargeRecordItem(int money, int channel, int state, int addTime, double gold) {
        this.money = money;
        this.channel = channel;
        this.state = state;
        this.addTime = addTime;
        this.gold = gold;
    }

    public int GetChannelResourceId() {
        return GetChannelResourceId(channel);
    }

    /**
     * An unknown channel returns 0, which is not a usable resource id, so callers must check it
     * before setting an image.
     */
    public static int GetChannelResourceId(int theChannel) {
        switch (theChannel) {
            case ZHI_FU_BAO:
                return R.drawable.liushui_zhifubao;
            case WEI_CHAT:
                return R.drawable.liushui_weixin;
            case BANK:
                return R.drawable.liushui_yinhang;
            case APPLE:
                return R.drawable.liushui_apple;
            default:
                return 0;
        }
    }


    /**
     * APPLE has no case here, so channel 4 yields an empty string even though it has an icon.
     */
    public static String GetChannelName(int theChannel) {
        switch (theChannel) {
            case ZHI_FU_BAO:
                return "支付宝";
            case WEI_CHAT:
                return "微信";
            case BANK:
                return "银行";
            default:
                return "";
        }
    }
}
