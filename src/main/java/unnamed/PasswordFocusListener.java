/*
 * Re-evaluates the change-password confirm button whenever a watched field gains or loses focus,
 * by calling the activity's updateConfirmButton on every focus change.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.ChangePasswordActivity;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    public PasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.updateConfirmButton();
    }
}
