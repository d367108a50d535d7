/*
 * Opens UploadAvatarActivity from WomanZhiShuActivity through openActivity on each tap. The
 * listener holds only the activity it was given.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.UploadAvatarActivity;
import com.draberio.jianai360.activity.WomanZhiShuActivity;

public class WomanZhiShuAvatarListener implements View.OnClickListener {

    final WomanZhiShuActivity activity;

    public WomanZhiShuAvatarListener(WomanZhiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openActivity(UploadAvatarActivity.class);
    }
}
