/*
 * On click, sends a YaoYueApply request for the detail activity's current item id; this listener
 * shows no loading state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

public class YaoYueApplyClickListener implements View.OnClickListener {
    public YaoYueApplyClickListener(YaoYueDetailActivity activity) {
        this.activity = activity;
    }

    final YaoYueDetailActivity activity;

    @Override
    public void onClick(View v) {
        YueHuiManager.YaoYueApply(activity.detailItem.id);
    }
}
