/*
 * Click handler for the my-topics screen that opens the topic-adding screen by passing its
 * activity class to the held activity's openActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicAddActivity;
import com.draberio.jianai360.activity.msg.MyTopicsActivity;

public class AddTopicClickListener implements View.OnClickListener {
    final MyTopicsActivity activity;

    public AddTopicClickListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(TopicAddActivity.class);

    }
}
