/*
 * Opens the full-screen photo viewer for the topic's photo.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.PhotoViewActivity;
import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

public class TopicPhotoClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicPhotoClickListener(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The viewer takes an array of URLs. Here it gets exactly one, the topic's large photo
        // URL.
        PhotoViewActivity.start(activity, new String[]{activity.topic.photoItem.photo_big});
    }
}
