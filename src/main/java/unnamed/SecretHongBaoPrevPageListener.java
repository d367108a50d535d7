/*
 * Moves SecretHongBaoActivity one step back by calling showStep with pageIndex minus one.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

public class SecretHongBaoPrevPageListener implements View.OnClickListener {

    final SecretHongBaoActivity activity;

    public SecretHongBaoPrevPageListener(SecretHongBaoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // No lower bound is checked here; from step 0 this passes -1 on to showStep.
        this.activity.showStep(this.activity.pageIndex - 1);
    }
}
