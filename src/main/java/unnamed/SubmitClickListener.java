/*
 * Starts submission of the invite letter behind a loading dialog.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class SubmitClickListener implements View.OnClickListener {
    final InviteLetterActivity activity;

    public SubmitClickListener(InviteLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes up first so it is showing on both paths below.
        activity.showLoadingDialog("正在提交...");

        // For users with sex 2, pages[2] must be the HonestPhotoView, and the photo at its
        // photoPath is uploaded. Other users submit directly without a photo.
        if (UserMgr.currentUser.sex == 2) {
            HonestPhotoView view = (HonestPhotoView) activity.pages[2];
            UploadManager.UploadCommon(
                    9,
                    view.photoPath);
        } else {
            activity.submit();
        }
    }
}
