package unnamed;

import com.draberio.jianai360.activity.Topic.TopicAddActivity;

/**
 * Marks an image as ready, which makes publish take the upload path.
 */
public class TopicEditCallback extends PhotoTile.ReadyCallback {
    final TopicAddActivity activity;

    public TopicEditCallback(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.pending = true;
        activity.updateSubmitState();
    }
}
