package unnamed;

import android.text.Editable;

/**
 * Attached to each contact input to rerun the owner's completeness check after every edit,
 * including text set from code.
 */
class ContactTextWatcher extends SimpleTextWatcher {
    final ContactInfoView owner;

    ContactTextWatcher(ContactInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.refreshValidity();
    }
}
