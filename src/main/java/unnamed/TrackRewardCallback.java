/*
 * Handles the reward confirmation dialog for the activity's pending reward item, which needs 10.0
 * gold.
 */
package unnamed;

import com.draberio.jianai360.Module.TrackManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.track.UserTrackActivity;

public class TrackRewardCallback implements ConfirmDialog.ConfirmDialogListener
{
    final UserTrackActivity activity;

    public TrackRewardCallback(UserTrackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int btn)
    {
        activity.popPageIfIdle();
        if (btn == 1)
        {
            // Button 1 confirms. With a short balance it shows a recharge prompt and drops only
            // the item; with enough gold it sends the reward request using the activity's user id
            // and the item's type and id.
            if (!UserMgr.currentUser.HasEnoughGold(10.0))
            {
                ChargeGoldActivity.showCostDialog(activity, 10.0, "余额不足, 请充值");
                activity.rewardItem = null;
            }
            else
            {
                TrackManager.TrackReward(activity.userId, activity.rewardItem.dt_type, activity.rewardItem.ds_id);
            }
        }
        else
        {
            // Any other button drops both the item and the callback.
            activity.rewardItem = null;
            activity.rewardCallback = null;
        }
    }
}
