/*
 * On click copies the on-screen filter state into the activity's static fields, posts the
 * activity's buildSearchConfig result on the default EventBus, and then finishes the activity. The
 * statics are all written before buildSearchConfig runs.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class SearchConfirmListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public SearchConfirmListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        FindFateSearchConfigActivity.sortByRank = FindFateSearchConfigActivity.getSortRow(activity).switchView.isChecked();
        FindFateSearchConfigActivity.requireIdVerify = FindFateSearchConfigActivity.getIdVerifyRow(activity).switchView.isChecked();
        // maleOption selected gives 1; any other state, including femaleOption, gives 2.
        FindFateSearchConfigActivity.targetSex = activity.maleOption.isSelected() ? 1 : 2;
        FindFateSearchConfigActivity.onlyWithPhoto = activity.withPhotoOption.isSelected();
        EventBus.getDefault().post(activity.buildSearchConfig());
        activity.finish();
    }
}
