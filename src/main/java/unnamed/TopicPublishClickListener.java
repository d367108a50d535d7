package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.Topic.TopicAddActivity;

public class TopicPublishClickListener implements View.OnClickListener {
    final TopicAddActivity activity;

    public TopicPublishClickListener(TopicAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading is shown before either path. With an image pending, the image is uploaded; without
     * one, the text is submitted directly.
     */
    @Override
    public void onClick(View view) {
        activity.showLoading();
        if (activity.pending) {
            UploadManager.UploadCommon(13, activity.imagePath);
        } else {
            activity.submitTopic(activity.getContent(), activity.anonymousView.switchView.isChecked(), 0);
        }
    }
}
