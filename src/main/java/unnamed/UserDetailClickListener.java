/*
 * Opens the profile of the user shown in a UserInfoDetailView. UserInfoDetailView attaches it to
 * the avatar area only when the uid is positive.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class UserDetailClickListener implements View.OnClickListener {
    final UserInfoDetailView detailView;
    final Context context;
    final ServerUserInfo user;

    UserDetailClickListener(UserInfoDetailView userinfodetailview, Context context, ServerUserInfo serveruserinfo) {
        super();
        this.detailView = userinfodetailview;
        this.context = context;
        user = serveruserinfo;
    }

    @Override
    public void onClick(View view) {
        // The uid is read from the user object kept at construction, so later changes to the view
        // do not change the target.
        UserProfileActivity.start(context, user.uid);
    }
}
