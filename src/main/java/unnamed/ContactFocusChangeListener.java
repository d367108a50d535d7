/*
 * Checks one contact field when it loses focus: non-empty trimmed text goes to the field's own
 * validate method, and any returned message is shown as a tip. Empty input and gaining focus are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignEditContactActivity;

public class ContactFocusChangeListener implements View.OnFocusChangeListener {
    final SignEditContactActivity.ContactField section;
    final SignEditContactActivity activity;

    public ContactFocusChangeListener(SignEditContactActivity.ContactField contactField, SignEditContactActivity activity) {
        this.section = contactField;
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String text = section.inputField.editText.getText().toString().trim();
        if (text.length() > 0) {
            String errorMsg = section.validate(section, text);
            if (errorMsg != null) {
                // The tip is shown through the field's own activity reference, not the activity
                // passed to this listener.
                section.activity.showTip(errorMsg);
            }
        }
    }
}
