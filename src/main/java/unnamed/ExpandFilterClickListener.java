/*
 * On click selects femaleOption, clears maleOption, and shows the divider and the ID-verify row,
 * mirroring CollapseFilterClickListener; SearchConfirmListener later maps this state to targetSex
 * 2.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class ExpandFilterClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public ExpandFilterClickListener(FindFateSearchConfigActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.femaleOption.setSelected(true);
        activity.maleOption.setSelected(false);
        activity.divider.setVisibility(View.VISIBLE);
        FindFateSearchConfigActivity.getIdVerifyRow(activity).setVisibility(View.VISIBLE);
    }
}
