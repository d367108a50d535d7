/*
 * On click selects withPhotoOption and clears anyPhotoOption, the reverse of
 * SelectFirstTypeClickListener; on confirm this becomes onlyWithPhoto true.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class SelectSecondTypeClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public SelectSecondTypeClickListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.anyPhotoOption.setSelected(false);
        activity.withPhotoOption.setSelected(true);
    }
}
