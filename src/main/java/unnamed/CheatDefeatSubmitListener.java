/*
 * On tap, shows loading and then passes the trimmed text of editor.editText, the trimmed
 * contentInput text and the anonymous flag to CheatManager.CheatAddNew. For example, " hi " is
 * sent as "hi".
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;

public class CheatDefeatSubmitListener implements View.OnClickListener {
    final CheatDefeatAddActivity activity;

    public CheatDefeatSubmitListener(CheatDefeatAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoading();
        CheatManager.CheatAddNew(this.activity.editor.editText.getText().toString().trim()
                , this.activity.contentInput.getText().toString().trim(), this.activity.anonymous);
    }
}
