package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;

/**
 * Flips the anonymous flag through the setter, so the activity can update its own state.
 */
public class CheatDefeatToggleListener implements View.OnClickListener {
    final CheatDefeatAddActivity activity;

    public CheatDefeatToggleListener(CheatDefeatAddActivity paramCheatDefeatAddActivity) {
        this.activity = paramCheatDefeatAddActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.setAnonymous(!this.activity.anonymous);
    }
}
