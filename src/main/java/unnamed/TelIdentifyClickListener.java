/*
 * Opens one of two phone identification pages from a profile screen, chosen by the shared state in
 * IdentifyManager.telInfo, which is read on each click.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.TelStatusActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class TelIdentifyClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public TelIdentifyClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A state of 1 or 2 opens the status page; any other value, including 0, opens the
        // identification form.
        if(IdentifyManager.telInfo.tel_state == 2 || IdentifyManager.telInfo.tel_state == 1) {
            activity.openActivity(TelStatusActivity.class);
        }
        else{
            activity.openActivity(TelIdentifyActivity.class);
        }
    }
}
