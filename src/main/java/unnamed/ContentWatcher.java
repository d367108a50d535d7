/*
 * After each content edit, rewrites the counter as the text length over 1000, so typing two
 * characters shows "2/1000", then re-checks whether title and content are both filled.
 */
package unnamed;

import android.text.Editable;

class ContentWatcher extends SimpleTextWatcher {
    final AppointmentEditView owner;

    ContentWatcher(AppointmentEditView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.toString().length();
        owner.counter.setText(length + "/1000");

        owner.notifyValidityChanged();
    }
}
