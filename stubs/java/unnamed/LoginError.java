// Stand-in for the QQ open SDK's error (UiError).
package unnamed;

public class LoginError {
    public final String detail;

    public LoginError(String detail) {
        this.detail = detail;
    }
}
