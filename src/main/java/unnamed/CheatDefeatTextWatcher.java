/*
 * After each edit of the watched field, reruns the activity's updateSubmitState so its state
 * follows the current text.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;

public class CheatDefeatTextWatcher extends SimpleTextWatcher {
    final CheatDefeatAddActivity activity;

    public CheatDefeatTextWatcher(CheatDefeatAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateSubmitState();
    }
}
