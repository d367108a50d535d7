/*
 * Flips the activity's anonymous flag through setAnonymous on each tap, so taps alternate it.
 * CheatDefeatSubmitListener sends the flag.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;

public class CheatDefeatToggleListener implements View.OnClickListener {
    final CheatDefeatAddActivity activity;

    public CheatDefeatToggleListener(CheatDefeatAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setAnonymous(!this.activity.anonymous);
    }
}
