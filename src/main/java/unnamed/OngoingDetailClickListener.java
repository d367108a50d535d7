/*
 * Click listener that opens the ask-hongbao detail page for the hosting agreement activity's
 * hongBaoId.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;

/**
 * Opens the detail of the ask-hongbao that is still running.
 */
public class OngoingDetailClickListener implements View.OnClickListener {
    final AskHongBaoAgreementActivity activity;

    public OngoingDetailClickListener(AskHongBaoAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hongBaoId is read at click time, so the value the activity holds at that moment is used.
        AskHongBaoDetailActivity.start(activity, activity.hongBaoId);
    }
}
