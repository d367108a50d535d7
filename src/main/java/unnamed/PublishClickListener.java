/*
 * Starts publishing a hongbao ask by resetting the activity's upload bookkeeping and sending one
 * upload per selected photo.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

/**
 * "发布": uploads the three photos; the activity's UploadResultEvent handler sends the ask once
 * all are in.
 */
public class PublishClickListener implements View.OnClickListener {
    final AskHongBaoActivity activity;

    public PublishClickListener(AskHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        // The photo picker must sit at stepViews[1]; its selected paths fix how many upload
        // results the event handler has to collect.
        activity.imagePaths = ((PhotoUploadForm) activity.stepViews[1]).selectedItems();
        // A fresh result slot per path and a zero count are set before any upload starts, so every
        // response is counted against this batch.
        activity.uploadResults = new UploadResultEvent[activity.imagePaths.length];
        activity.uploadedCount = 0;
        for (String path : activity.imagePaths) {
            UploadManager.UploadCommon(6, path);
        }
    }
}
