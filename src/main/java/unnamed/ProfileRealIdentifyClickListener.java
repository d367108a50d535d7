/*
 * Opens the real-name verification flow from a profile, picking the page by the shared realInfo
 * state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.RealStatusActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileRealIdentifyClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public ProfileRealIdentifyClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // States 1 and 2 open the status page. Any other state, such as 0, opens the identify
        // page.
        if(IdentifyManager.realInfo.real_state == 2 || IdentifyManager.realInfo.real_state == 1) {
            activity.openActivity(RealStatusActivity.class);
        }
        else{
            activity.openActivity(RealIdentifyActivity.class);
        }
    }
}
