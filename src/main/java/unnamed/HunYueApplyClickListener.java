/*
 * On click, sends a HunYueApply request for the detail activity's current item id, then switches
 * the activity into its loading state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;

public class HunYueApplyClickListener implements View.OnClickListener {
    public HunYueApplyClickListener(HunYueDetailActivity activity) {
        this.activity = activity;
    }

    final HunYueDetailActivity activity;

    @Override
    public void onClick(View v) {
        YueHuiManager.HunYueApply(activity.detailItem.id);
        activity.showLoading();
    }
}
