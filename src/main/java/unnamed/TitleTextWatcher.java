/*
 * Asks the description form to recheck completeness after each change to the title text.
 */
package unnamed;

import android.text.Editable;

class TitleTextWatcher extends SimpleTextWatcher {
    final ApplyDescriptionForm form;

    TitleTextWatcher(ApplyDescriptionForm form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        form.notifyValidity();
    }
}
