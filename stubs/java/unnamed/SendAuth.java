// Stand-in for the WeChat open SDK's sign-in messages (SendAuth).
package unnamed;

public class SendAuth {

    public static class Req extends BaseMessage {
        public String scope;
        public String state;

        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResponse {
        public String code;
        public String state;

        /**
         * The SDK's Resp has no code constructor.
         */
        public Resp(String code) {
            super(1);
            this.code = code;
        }
    }
}
