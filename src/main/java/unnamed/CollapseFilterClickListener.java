/*
 * On click selects maleOption, clears femaleOption, and hides the divider and the ID-verify row.
 * ExpandFilterClickListener does the exact reverse, so these two listeners keep the ID-verify row
 * and divider in step with femaleOption.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class CollapseFilterClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public CollapseFilterClickListener(FindFateSearchConfigActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.maleOption.setSelected(true);
        activity.femaleOption.setSelected(false);
        activity.divider.setVisibility(View.GONE);
        FindFateSearchConfigActivity.getIdVerifyRow(activity).setVisibility(View.GONE);
    }
}
