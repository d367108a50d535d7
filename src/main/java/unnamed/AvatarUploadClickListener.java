/*
 * Opens the media picker on the upload-avatar screen. AvatarPickCallback then stores the chosen
 * image at the raw avatar path and opens the cropper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.UploadAvatarActivity;

public class AvatarUploadClickListener implements View.OnClickListener {
    final UploadAvatarActivity activity;

    public AvatarUploadClickListener(UploadAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickMedia(true,new AvatarPickCallback(this));
    }
}
