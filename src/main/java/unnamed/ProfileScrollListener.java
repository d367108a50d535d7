/*
 * Platform scroll-change listener that forwards only the new vertical offset to the profile
 * activity's onScrollChanged. The horizontal and previous offsets are ignored.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileScrollListener implements View.OnScrollChangeListener {
    final UserProfileActivity activity;

    public ProfileScrollListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.onScrollChanged(scrollY);
    }
}
