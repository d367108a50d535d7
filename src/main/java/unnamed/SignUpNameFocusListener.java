/*
 * When the account-tab username loses focus while tab 1 is selected, asks SignUpMgr to check the
 * trimmed name if it is new.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpNameFocusListener implements View.OnFocusChangeListener {
    final SignUpActivity activity;

    public SignUpNameFocusListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && activity.loginTabs.getSelectedIndex() == 1) {
            String nickname = SignUpActivity.getUsernameInput(activity).editText.getText().toString().trim();
            // The name must have at least 4 characters, pass isNicknameLength and differ from
            // signedUpAccount; signedUpAccount is then cleared and the next button refreshed
            // before Check(2, ...) is sent.
            if (nickname.length() >= 4 && InputValidator.isNicknameLength(nickname) && (activity.signedUpAccount == null || !nickname.equals(activity.signedUpAccount))) {
                activity.signedUpAccount = null;
                activity.updateNextButton();
                SignUpMgr.Check(2, nickname);
            }
        }
    }
}
