/*
 * Handles a click on a track row's reward control. For another user's track it asks the activity
 * to confirm a reward. For the user's own track it hides the reward-user panel if it is visible,
 * or otherwise requests the reward list.
 */
package unnamed;

import android.view.View;

class TrackExpandClickListener implements View.OnClickListener
{
    final UserTrackItemView row;

    TrackExpandClickListener(UserTrackItemView row)
    {
        this.row = row;
    }

    @Override
    public void onClick(View v)
    {
        if (!row.isOwn)
        {
            row.activity.confirmReward(row.item, row);
        }
        else
        {
            if (row.rewardPanel.getVisibility() == View.VISIBLE)
            {
                row.item.hasOpenRewardUsers = false;
                row.hideRewardUsers();
            }
            else
            {
                row.activity.requestRewardList(row.item, row);
            }
        }
    }
}
