/*
 * On click, only asks the YaoYue detail activity to show its confirm dialog; no request is sent
 * from here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

public class YaoYueDetailClickListener implements View.OnClickListener {
    public YaoYueDetailClickListener(YaoYueDetailActivity activity) {
        this.activity = activity;
    }

    final YaoYueDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
