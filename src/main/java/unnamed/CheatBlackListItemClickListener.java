package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.cheat.CheatBlackListActivity;

/**
 * Passes the owning row's userInfo to the activity on click.
 */
class CheatBlackListItemClickListener implements View.OnClickListener {
    CheatBlackListItemClickListener(CheatBlackListItemView paramCheatBlackListItemView, CheatBlackListActivity paramCheatBlackListActivity) {
        this.owner = paramCheatBlackListItemView;
        this.activity = paramCheatBlackListActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Read when clicked rather than at construction, so a rebound row removes its current
        // user.
        activity.removeFromBlackList(owner.userInfo);
    }

    final CheatBlackListItemView owner;
    final CheatBlackListActivity activity;
}
