// Stand-in for the QQ open SDK's result listener (IUiListener).
package unnamed;

public interface LoginCallback {
    void onComplete(Object response);

    void onError(LoginError error);

    void onCancel();
}
