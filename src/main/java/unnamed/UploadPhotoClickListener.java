/*
 * Drives the action button of the upload page. The first tap turns on edit mode, and a tap while
 * editing deletes the selected photos of the current tab.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class UploadPhotoClickListener implements View.OnClickListener {
    final UploadPhotoActivity activity;

    public UploadPhotoClickListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editMode) {
            // Tab 0 uses the private grid; any other tab index uses the public one.
            if (activity.tabBar.getCurrentTab() == 0)
                activity.privateAdapter.submitDelete();
            else
                activity.publicAdapter.submitDelete();
        }
        else
            activity.setEditMode(true);
    }
}
