// Stand-in for the WeChat open SDK's event handler interface (IWXAPIEventHandler).
package unnamed;

public interface WxEventHandler {
    void onReq(BaseMessage req);

    void onResp(BaseResponse resp);
}
