package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;

/**
 * Re-opens the closed profile; the ProfileOpenCloseResultEvent subscribers apply the state.
 * The agreement page shows loading until its common-info reload answers.
 */
public class OpenProfileClickListener implements View.OnClickListener {
    ActivityBase activity;

    public OpenProfileClickListener() {
    }

    public OpenProfileClickListener(AskHongBaoAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.showLoading();
        }
        UserMgr.setProfileOpenState(0);
    }
}
