package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.activity.Topic.TopicAddCommentActivity;

public class TopicCommentSubmitListener implements View.OnClickListener {
    final TopicAddCommentActivity activity;

    public TopicCommentSubmitListener(TopicAddCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * The anonymous flag is read from the switch at tap time, so the latest toggle is the one
     * submitted.
     */
    @Override
    public void onClick(View view) {
        activity.showLoading();
        TopicMgr.TopicAddComment(activity.topicId, activity.getContent(), activity.anonymousView.switchView.isChecked());
    }
}
