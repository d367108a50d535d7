/*
 * Avatar click handler for RelatedCommentView that opens the commenter's profile. It reads the
 * row's bound item at click time, so rebinding the row needs no new listener.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class RelatedAvatarClickListener implements View.OnClickListener {

    final RelatedCommentView view;
    final ActivityBase activity;

    RelatedAvatarClickListener(RelatedCommentView view, ActivityBase activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Anonymous items do nothing. A non-anonymous item with no user shows a toast instead of
        // opening a profile.
        if(view.item!=null && !view.item.isAnonymous && view.item.user!=null)
            UserProfileActivity.start(activity,view.item.user.uid);
        else if(view.item!=null && !view.item.isAnonymous)
            activity.showToast("匿名用户");
    }
}
