package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;

/**
 * Re-checks whether submit is allowed after any edit to the watched field.
 */
public class CheatDefeatTextWatcher extends SimpleTextWatcher {
    final CheatDefeatAddActivity activity;

    public CheatDefeatTextWatcher(CheatDefeatAddActivity paramCheatDefeatAddActivity) {
        this.activity = paramCheatDefeatAddActivity;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        this.activity.updateSubmitState();
    }
}
