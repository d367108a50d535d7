/*
 * On click, calls takePhoto with the activity's raw avatar path. AvatarUploadCallback then opens
 * the cropper if it reports success.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.UploadAvatarActivity;

public class AvatarSaveClickListener implements View.OnClickListener {
    final UploadAvatarActivity activity;

    public AvatarSaveClickListener(UploadAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto(activity.rawAvatarPath,new AvatarUploadCallback(this));
    }
}
