/*
 * Opens the topic detail screen for the topic currently bound to the owner row. It reads the topic
 * when clicked rather than when built, so it follows any later bindItem on that row.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

class TopicDetailClickListener implements View.OnClickListener {
    final TopicRelatedItemView owner;

    TopicDetailClickListener(TopicRelatedItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // topicItem.topic must be non-null here. The owning row hides its topic card (GONE) when
        // the topic is null, and a hidden view gets no clicks.
        TopicDetailActivity.start(owner.getContext(), owner.topicItem.topic.id);
    }
}
