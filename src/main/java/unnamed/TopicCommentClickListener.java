/*
 * Opens the add-comment screen for the topic currently shown on the detail screen, passing the
 * activity's topicId.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicAddCommentActivity;
import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

public class TopicCommentClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicCommentClickListener(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TopicAddCommentActivity.start(activity, activity.topicId);
    }
}
