/*
 * Opens the profile of the user shown in a UserInfoRowView. The row attaches it to the avatar area
 * only when the uid is positive.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class UserInfoRowClickListener implements View.OnClickListener {
    final UserInfoRowView rowView;
    final Context context;
    final ServerUserInfo user;

    UserInfoRowClickListener(UserInfoRowView userinforowview, Context context, ServerUserInfo serveruserinfo) {
        super();
        this.rowView = userinforowview;
        this.context = context;
        user = serveruserinfo;
    }

    @Override
    public void onClick(View view) {
        // The target uid comes from the user object captured at construction, and the stored row
        // view is not consulted.
        UserProfileActivity.start(context, user.uid);
    }
}
