/*
 * On each click, opens HtmlViewerActivity with the terms-of-service title and the page
 * contract.html.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpTermsClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    public SignUpTermsClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HtmlViewerActivity.start(activity, "服务条款", "contract.html");
    }
}
