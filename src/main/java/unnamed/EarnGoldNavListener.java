/*
 * Opens the activity class given at construction through EarnGoldActivity.openActivity, so one
 * listener class can serve any target screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.earngold.EarnGoldActivity;

public class EarnGoldNavListener implements View.OnClickListener {
    final EarnGoldActivity activity;
    final Class targetClass;

    public EarnGoldNavListener(EarnGoldActivity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(View v) {
        this.activity.openActivity(this.targetClass);
    }
}
