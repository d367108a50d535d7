/*
 * Updates the requirement counter after each edit to show the untrimmed length of requirementInput
 * over 500, e.g. "12/500"; this watcher itself does not limit input.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.FriendRequirementActivity;

public class FriendRequirementCounterWatcher extends SimpleTextWatcher {

    final FriendRequirementActivity activity;

    public FriendRequirementCounterWatcher(FriendRequirementActivity friendRequirementActivity) {
        activity = friendRequirementActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.counterView.setText(activity.requirementInput.getText().toString().length() + "/500");
    }
}
