/*
 * Click handler for a topic row's content area. Deleted topics (state 1) only show a toast, and
 * any other state opens the topic detail screen by id. It reads view.item at click time, so the
 * row must be bound before it is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

class TopicContentClickListener implements View.OnClickListener {

    final TopicItemView view;
    final ActivityBase activity;

    TopicContentClickListener(TopicItemView view, ActivityBase activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (view.item.state == 1) {
            activity.showToast("该话题已删除");
        } else {
            TopicDetailActivity.start(activity, view.item.id);
        }
    }
}
