/*
 * Shows the loading indicator, then sends the trimmed username and password to LoginMgr.LoginBind.
 * No validation happens here; the bind input watcher is what enables or disables the bind button.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpBindActivity;

public class SignUpBindSubmitClickListener implements View.OnClickListener {
    final SignUpBindActivity activity;

    public SignUpBindSubmitClickListener(SignUpBindActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.showLoading();
        LoginMgr.LoginBind(SignUpBindActivity.getUsernameInput(activity).editText.getText().toString().trim(), SignUpBindActivity.getPasswordInput(activity).input.getText().toString().trim());
    }
}
