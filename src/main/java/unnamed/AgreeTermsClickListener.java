/*
 * Click handler for the terms page's agree button; it holds that activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;

/**
 * "我同意": the terms page gives way to the ask-hongbao form.
 */
public class AgreeTermsClickListener implements View.OnClickListener {
    final AskHongBaoAgreementActivity activity;

    public AgreeTermsClickListener(AskHongBaoAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The form opens first and then the terms page finishes, so going back from the form skips
        // the terms.
        activity.openActivity(AskHongBaoActivity.class);
        activity.finish();
    }
}
