/*
 * Toggles following of the topic on the detail screen. It shows loading, then calls TopicMgr to
 * unfollow if the loaded topic is already observed, or to follow it otherwise.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

public class TopicObserveClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicObserveClickListener(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        // The choice uses the topic's isObserved flag as loaded, not any local toggle.
        if(activity.topic.isObserved) {
            TopicMgr.TopicUnObserve(activity.topicId);
        }else {
            TopicMgr.TopicObserve(activity.topicId);
        }
    }
}
