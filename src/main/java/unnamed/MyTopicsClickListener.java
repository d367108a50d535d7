/*
 * Opens MyTopicsActivity from the topic lists screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicListsActivity;
import com.draberio.jianai360.activity.msg.MyTopicsActivity;

public class MyTopicsClickListener implements View.OnClickListener {
    final TopicListsActivity activity;

    public MyTopicsClickListener(TopicListsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The badge on the my-topics view is set to zero before navigating, so the count is
        // cleared once the user has opened the list.
        activity.myTopicsView.setBadgeCount(0);
        activity.openActivity(MyTopicsActivity.class);
    }
}
