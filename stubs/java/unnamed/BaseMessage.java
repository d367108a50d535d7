// Stand-in for the WeChat open SDK's request base (BaseReq).
package unnamed;

public abstract class BaseMessage {
    public String openId;

    public abstract int getType();
}
