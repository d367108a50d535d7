/*
 * Holds the fields of a payment order, all as strings.
 */
package com.draberio.jianai360.Entity;

public class MoneyWeiChatOrderInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageStr;
    public String noncestr;
    public String timestamp;
    public String sign;

    public MoneyWeiChatOrderInfo(String appId, String partnerId, String prepayId, String _package, String nonceStr, int timestamp, String sign) {
        this.appid = appId;
        this.partnerid = partnerId;
        this.prepayid = prepayId;
        this.packageStr = _package;
        this.noncestr = nonceStr;
        // The int timestamp becomes its decimal text by concatenation, e.g. 123 gives "123"; a
        // negative value keeps its minus sign.
        this.timestamp = "" + timestamp;
        this.sign = sign;
    }
}
