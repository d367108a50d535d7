/*
 * Updates the description counter to "length/1000" after each edit and asks the form to recheck
 * completeness.
 */
package unnamed;

import android.text.Editable;

class BodyTextWatcher extends SimpleTextWatcher {
    final ApplyDescriptionForm form;

    BodyTextWatcher(ApplyDescriptionForm form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int i = s.toString().length();
        form.lengthCounter.setText(i + "/1000");
        form.notifyValidity();
    }
}
