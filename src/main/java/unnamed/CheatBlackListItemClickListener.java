/*
 * Handles a tap on a blacklist row's unblock button by passing owner.userInfo to the activity's
 * removeFromBlackList. The value is read at tap time, so it is whatever bind last stored.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.cheat.CheatBlackListActivity;

class CheatBlackListItemClickListener implements View.OnClickListener {
    CheatBlackListItemClickListener(CheatBlackListItemView owner, CheatBlackListActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeFromBlackList(owner.userInfo);
    }

    final CheatBlackListItemView owner;
    final CheatBlackListActivity activity;
}
