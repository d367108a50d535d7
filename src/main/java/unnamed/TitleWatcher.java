/*
 * After each title edit, asks the owning form to re-check whether title and content are both
 * filled.
 */
package unnamed;

import android.text.Editable;

class TitleWatcher extends SimpleTextWatcher {
    final AppointmentEditView owner;

    TitleWatcher(AppointmentEditView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.notifyValidityChanged();
    }
}
