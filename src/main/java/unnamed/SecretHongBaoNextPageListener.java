/*
 * Moves SecretHongBaoActivity one step forward by calling showStep with pageIndex plus one.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

public class SecretHongBaoNextPageListener implements View.OnClickListener {

    final SecretHongBaoActivity activity;

    public SecretHongBaoNextPageListener(SecretHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No upper bound is checked here, so keeping the index in range is left to showStep or to
        // hiding this button on the last step.
        this.activity.showStep(this.activity.pageIndex + 1);
    }
}
