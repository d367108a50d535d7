/*
 * Text watcher that asks the PhoneVerifyView it holds to refreshState after every edit.
 */
package unnamed;

import android.text.Editable;

class OwnerTextWatcher extends SimpleTextWatcher {

    final PhoneVerifyView activity;

    OwnerTextWatcher(PhoneVerifyView activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshState();
    }
}
