/*
 * After each edit, writes the text length over 2000 into wordCount and then reruns
 * updateSubmitState. For example, 15 UTF-16 chars shows "15/2000".
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;

public class CheatDefeatTextCounterWatcher extends SimpleTextWatcher {
    final CheatDefeatAddActivity activity;

    public CheatDefeatTextCounterWatcher(CheatDefeatAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int i = s.toString().length();
        this.activity.wordCount.setText(i + "/2000");
        this.activity.updateSubmitState();
    }
}
