/*
 * Opens an age range picker on click, bounded 18 to 70 with the unit "岁" and seeded from the
 * activity's static minAge and maxAge, then pushes it as a page on the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class AgeRangeClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public AgeRangeClickListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        final RangePickerPanel ageDialog = new RangePickerPanel(activity, "年龄", 18, 70, FindFateSearchConfigActivity.minAge, FindFateSearchConfigActivity.maxAge, "岁");
        // The done listener gets the panel itself so it can read both picked values once the user
        // confirms.
        ageDialog.setDoneListener(new AgeRangeDoneListener(this, ageDialog));
        activity.pushPage(ageDialog);
    }
}
