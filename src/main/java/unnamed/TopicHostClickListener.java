/*
 * Opens the profile of the topic's host user from the topic detail screen. It reads the uid from
 * the activity's loaded topic at click time.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicDetailActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class TopicHostClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicHostClickListener(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity.start(activity, activity.topic.hostUser.uid);
    }
}
