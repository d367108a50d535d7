/*
 * Handles a tap in CheatDefeatListActivity by opening CheatDefeatAddActivity through the
 * activity's openActivity helper. The listener holds no state beyond that activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;
import com.draberio.jianai360.activity.cheat.CheatDefeatListActivity;

public class CheatDefeatAddClickListener implements View.OnClickListener {
    final CheatDefeatListActivity activity;

    public CheatDefeatAddClickListener(CheatDefeatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(CheatDefeatAddActivity.class);
    }
}
