// Stand-in for the WeChat open SDK's pay request (PayReq).
package unnamed;

public class WeChatPayRequest extends BaseMessage {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public int getType() {
        return 5;
    }

    /**
     * Null fails here; PayReq also rejects empty strings.
     */
    public boolean checkArgs() {
        return appId != null && partnerId != null && prepayId != null && packageValue != null
                && nonceStr != null && timeStamp != null && sign != null;
    }
}
