/*
 * Close handler for SecretHongBaoActivity. It finishes the activity, so the user returns to the
 * previous screen in the task.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

public class SecretHongBaoCloseListener implements View.OnClickListener {

    final SecretHongBaoActivity activity;

    public SecretHongBaoCloseListener(SecretHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
