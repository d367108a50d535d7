/*
 * Opens the topic lists screen from the discover page on any click; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.DiscoverActivity;
import com.draberio.jianai360.activity.Topic.TopicListsActivity;

public class TopicsClickListener implements View.OnClickListener {
    final DiscoverActivity activity;

    public TopicsClickListener(DiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(TopicListsActivity.class);
    }
}
