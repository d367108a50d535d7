/*
 * Rechecks the save button of the sign-up contact page after each edit to a contact field.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.SignEditContactActivity;

public class SignContactTextWatcher extends SimpleTextWatcher {
    final SignEditContactActivity.ContactField owner;
    final SignEditContactActivity activity;

    public SignContactTextWatcher(SignEditContactActivity.ContactField contactField, SignEditContactActivity activity) {
        this.owner = contactField;
        this.activity = activity;
    }

    /**
     * Only afterTextChanged is overridden; the other callbacks keep SimpleTextWatcher's empty
     * bodies.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        owner.activity.updateSaveButtonState();
    }
}
