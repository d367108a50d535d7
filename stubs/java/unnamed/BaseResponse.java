// Stand-in for the WeChat open SDK's response base (BaseResp).
package unnamed;

public class BaseResponse {
    public int errCode;
    private final int type;

    public BaseResponse(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
