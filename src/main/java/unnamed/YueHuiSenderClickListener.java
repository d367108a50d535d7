/*
 * Holds the activity and message given at construction. Each click starts UserProfileActivity from
 * that activity, with the uid read from the message's uinfo at the time of the click.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.YueHuiMsgItem;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

/**
 * Opens the sender's profile by uinfo.uid when the avatar is tapped.
 */
class YueHuiSenderClickListener implements View.OnClickListener {
    final YueHuiMsgView outerView;
    final ActivityBase activity;
    final YueHuiMsgItem message;

    YueHuiSenderClickListener(YueHuiMsgView outerView, ActivityBase activity, YueHuiMsgItem message) {
        this.outerView = outerView;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        UserProfileActivity.start(activity, message.uinfo.uid);
    }
}
