/*
 * On click, opens the user profile for the uid fixed at construction, starting it from the base
 * activity; because the uid is stored as an int, later changes to any user record do not affect
 * it.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class YaoYueProfileClickListener implements View.OnClickListener {
    public YaoYueProfileClickListener(YaoYueDetailActivity activity, ActivityBase base, int uid) {
        this.activity = activity;
        this.base = base;
        this.uid = uid;
    }

    final YaoYueDetailActivity activity;
    final ActivityBase base;
    final int uid;

    @Override
    public void onClick(View v) {
        UserProfileActivity.start(base, uid);
    }
}
