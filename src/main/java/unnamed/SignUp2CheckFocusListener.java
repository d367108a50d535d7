/*
 * When the nickname field loses focus, asks SignUpMgr to check the trimmed nickname, but only if
 * it passes the short-name length check and differs from the nickname last recorded as checked.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2CheckFocusListener implements View.OnFocusChangeListener {
    final SignUp2Activity activity;

    public SignUp2CheckFocusListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String nickname = SignUp2Activity.getNicknameInput(activity).editText.getText().toString().trim();
            if (InputValidator.isShortNameLength(nickname) && (activity.checkedNickname == null || !activity.checkedNickname.equals(nickname))) {
                // The recorded nickname is cleared before the request, so an older match cannot
                // stand in for the new text.
                activity.checkedNickname = null;
                SignUpMgr.Check(3, nickname);
            }
        }
    }
}
