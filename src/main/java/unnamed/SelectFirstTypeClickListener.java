/*
 * On click selects anyPhotoOption and clears withPhotoOption; SearchConfirmListener later stores
 * withPhotoOption's state, false here, as onlyWithPhoto.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class SelectFirstTypeClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public SelectFirstTypeClickListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.anyPhotoOption.setSelected(true);
        activity.withPhotoOption.setSelected(false);
    }
}
