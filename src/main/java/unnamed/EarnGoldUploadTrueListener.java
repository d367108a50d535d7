/*
 * Starts UploadPhotoActivity from EarnGoldActivity with true as its flag. The matching listener
 * passes false; otherwise they are the same.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.earngold.EarnGoldActivity;
import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class EarnGoldUploadTrueListener implements View.OnClickListener {
    final EarnGoldActivity activity;

    public EarnGoldUploadTrueListener(EarnGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UploadPhotoActivity.start(this.activity, true);
    }
}
