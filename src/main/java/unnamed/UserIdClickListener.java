/*
 * Opens a profile by a fixed uid. UserInfoDetailView.updateUser installs it in place of the
 * original listener after the shown user changes.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class UserIdClickListener implements View.OnClickListener {
    final UserInfoDetailView detailView;
    final int uid;

    UserIdClickListener(UserInfoDetailView userinfodetailview, int i) {
        super();
        this.detailView = userinfodetailview;
        uid = i;
    }

    @Override
    public void onClick(View view) {
        // The view's own context starts the activity, so no separate context is kept.
        UserProfileActivity.start(detailView.getContext(), uid);
    }
}
