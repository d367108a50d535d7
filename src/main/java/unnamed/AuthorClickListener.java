/*
 * Opens the profile of a comment's author when the avatar in a TopicCommentView is tapped, reading
 * the author id at click time so that it follows the item most recently bound to the view.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class AuthorClickListener implements View.OnClickListener {
    final TopicCommentView commentView;
    final ActivityBase activity;

    AuthorClickListener(TopicCommentView topiccommentview, ActivityBase activitybase) {
        this.commentView = topiccommentview;
        activity = activitybase;
    }

    @Override
    public void onClick(View view) {
        // A uid of zero or below means no author is set, so the tap does nothing.
        if (commentView.authorUid > 0)
            UserProfileActivity.start(activity, commentView.authorUid);
    }
}
