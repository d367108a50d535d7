/*
 * After every edit, shows the owning ClearableEditText's clear button while its text is non-empty
 * and sets it to GONE once the text is empty again.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

class ClearButtonWatcher extends SimpleTextWatcher {
    final ClearableEditText owner;

    ClearButtonWatcher(ClearableEditText owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        owner.clearButton.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
