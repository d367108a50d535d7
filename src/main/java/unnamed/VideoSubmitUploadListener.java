/*
 * On tap, makes sure a thumbnail exists for the recorded video, then shows a loading dialog and
 * starts uploading the video and the thumbnail.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.VideoSubmitActivity;

import java.io.File;

public class VideoSubmitUploadListener implements View.OnClickListener {
    final VideoSubmitActivity activity;

    public VideoSubmitUploadListener(VideoSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The thumbnail is generated only once; later taps reuse thumbPath.
        if (activity.thumbPath == null) {
            activity.thumbPath = ActivityBase.tempDir + File.separator
                    + "recorded_video_thumb.jpg";
            if (!VideoUtils.saveThumbnail(activity.videoPath, activity.thumbPath)) {
                activity.showTip("缩略图生成出错");
                // Resetting to null makes the next tap try to generate the thumbnail again.
                activity.thumbPath = null;
                return;
            }
        }

        // Reset to 0 before both uploads start, so counting begins fresh for this pair.
        activity.uploadCount = 0;
        activity.showLoadingDialog("正在上传...");
        UploadManager.UploadIdentifyVideo(activity.videoPath);
        UploadManager.UploadIdentify(4, activity.thumbPath);
    }
}
