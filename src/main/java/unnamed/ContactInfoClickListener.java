/*
 * Shows the contact popup for the profile's user, passing the status given at construction
 * together with the activity's user id and its user's province.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ContactInfoClickListener implements View.OnClickListener {
    final UserProfileActivity activity;
    final ContactInfoStatus status;

    public ContactInfoClickListener(UserProfileActivity activity, ContactInfoStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // userInfo and its city are read on each click, so both must be set by the time the view
        // can be tapped.
        ContactPopupManager.showPopup(status, activity, activity.userId, activity.userInfo.city.province);
    }
}
