/*
 * Recomputes the next button through the activity's updateNextButton after every text change,
 * without looking at the edited content.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpChangeWatcher extends SimpleTextWatcher {
    final SignUpActivity activity;

    public SignUpChangeWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        activity.updateNextButton();
    }
}
