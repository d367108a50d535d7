/*
 * Starts UploadPhotoActivity from EarnGoldActivity with false as its flag. The matching listener
 * passes true; otherwise they are the same.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.earngold.EarnGoldActivity;
import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class EarnGoldUploadFalseListener implements View.OnClickListener {
    final EarnGoldActivity activity;

    public EarnGoldUploadFalseListener(EarnGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UploadPhotoActivity.start(this.activity, false);
    }
}
