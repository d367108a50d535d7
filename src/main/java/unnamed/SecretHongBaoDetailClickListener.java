/*
 * Leaves the secret hongbao form and opens the detail screen for activity.secretHongBaoId.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

public class SecretHongBaoDetailClickListener implements View.OnClickListener {

    final SecretHongBaoActivity activity;

    public SecretHongBaoDetailClickListener(SecretHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish only marks the activity to end, so it still works as the context and its id can
        // be read on the next line. The form is not kept underneath the detail screen.
        activity.finish();
        SecretHongBaoDetailActivity.start(activity, activity.secretHongBaoId);
    }
}
