package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoApplyListActivity;

/**
 * "查看更多" under the applicant list: opens the full ask-hongbao list (type 2, the 打赏列表).
 */
public class ApplyListMoreClickListener implements View.OnClickListener {
    final AskHongBaoDetailActivity activity;

    public ApplyListMoreClickListener(AskHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HongBaoApplyListActivity.start(activity, 2, activity.hongBaoId, activity.detail.self > 0, activity.detail.endTime);
    }
}
