/*
 * Opens HongBaoApplyListActivity for the hongbao shown in SecretHongBaoDetailActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoApplyListActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

public class HongBaoApplyListClickListener implements View.OnClickListener {

    final SecretHongBaoDetailActivity activity;

    public HongBaoApplyListClickListener(SecretHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's detail must be loaded before this click; detail.self greater than 0 is
        // passed as a boolean, together with the end time.
        HongBaoApplyListActivity.start(this.activity, 1, this.activity.hongbaoId, this.activity.detail.self > 0, this.activity.detail.endTime);
    }
}
