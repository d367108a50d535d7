// Stand-in for the WeChat open SDK's show-message request (ShowMessageFromWX).
package unnamed;

public class ShowMessage {

    public static class Req extends BaseMessage {
        public MediaMessage message;

        public int getType() {
            return 4;
        }
    }
}
