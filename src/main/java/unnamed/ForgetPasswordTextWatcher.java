/*
 * Text watcher that only asks the shared activity to recompute its submit state after each edit,
 * whichever field it is attached to.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordTextWatcher extends SimpleTextWatcher {

    final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
