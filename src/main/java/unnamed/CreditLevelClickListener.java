/*
 * Opens the wealth-grade screen when the own panel's column is tapped. It starts
 * CaiFuGradeActivity from the activity passed to the constructor, not from the panel's own
 * activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.grade.CaiFuGradeActivity;

/**
 * "财富等级" column of the own panel.
 */
class CreditLevelClickListener implements View.OnClickListener {
    final UserPanelView panel;
    final ActivityBase activity;

    CreditLevelClickListener(UserPanelView panel, ActivityBase activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(CaiFuGradeActivity.class);
    }
}
