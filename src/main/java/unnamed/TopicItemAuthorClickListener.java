/*
 * Opens a user profile when a topic item's author area is clicked. When the item view is flagged
 * as self-profile, it opens the current user's own profile; otherwise it opens the topic host's,
 * and does nothing for anonymous topics.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class TopicItemAuthorClickListener implements View.OnClickListener {
    final TopicItemView view;
    final ActivityBase activity;

    TopicItemAuthorClickListener(TopicItemView view, ActivityBase activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (view.isSelfProfile) {
            UserProfileActivity.start(activity, UserMgr.currentUser.uid);
        } else {
            if (!view.item.isAnonymous) {
                UserProfileActivity.start(activity, view.item.hostUser.uid);
            }
        }
    }
}
