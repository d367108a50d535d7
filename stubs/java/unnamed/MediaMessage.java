// Stand-in for the WeChat open SDK's media message (WXMediaMessage).
package unnamed;

public class MediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
