// Stand-in for the WeChat open SDK's app-extend media object.
package unnamed;

public class WebpageObject {
    public String extInfo;
    public String filePath;
}
