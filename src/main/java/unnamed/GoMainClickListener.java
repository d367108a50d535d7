/*
 * Navigates from the upload-avatar screen to MainActivity through the activity's openActivity
 * helper. It does not read or change any avatar state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.UploadAvatarActivity;

public class GoMainClickListener implements View.OnClickListener {
    final UploadAvatarActivity activity;
    public GoMainClickListener(UploadAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(MainActivity.class);
    }
}
