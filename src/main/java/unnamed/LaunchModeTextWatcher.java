/*
 * After each edit, shows the content length over 200 in the counter view, e.g. "37/200", and asks
 * the activity to recompute whether publishing is allowed.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LaunchModeActivity;

public class LaunchModeTextWatcher extends SimpleTextWatcher {
    final LaunchModeActivity activity;

    public LaunchModeTextWatcher(LaunchModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.counterView.setText(activity.contentEdit.getText().toString().length() + "/200");
        activity.updatePublishState();
    }
}
