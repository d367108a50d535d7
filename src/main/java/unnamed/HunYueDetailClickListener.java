/*
 * On click, only asks the HunYue detail activity to show its cancel dialog; no request is sent
 * from here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;

public class HunYueDetailClickListener implements View.OnClickListener {
    public HunYueDetailClickListener(HunYueDetailActivity activity) {
        this.activity = activity;
    }

    final HunYueDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
