/*
 * Previews a recorded video in a screen-wide player and, on submit, waits for the video and its
 * thumbnail to upload before asking IdentifyManager to identify the video. start() passes the
 * video path as the id extra and launches for a result. Each successful UploadResultEvent stores
 * the returned url, caches the local file under it through FileCache and counts up; at a count of
 * 2, identification begins. A successful IdentifyVideoResultEvent records the video url and state
 * 1 on IdentifyManager.videoInfo, sets RESULT_OK and finishes, while failures of either kind show
 * the event's message.
 */
package com.draberio.jianai360.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.IdentifyVideoResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;

import java.io.File;

import unnamed.DisplayUtil;
import unnamed.FileCache;
import unnamed.VideoPlayerView;
import unnamed.VideoSubmitUploadListener;
import unnamed.VideoUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoSubmitActivity extends ActivityCommon {

    VideoPlayerView previewView;
    TextView submitButton;
    /**
     * Video file to submit, taken from the id extra; upload results for this path count as the
     * video.
     */
    public String videoPath;
    /**
     * Successful uploads since the last reset; identification starts when this reaches 2.
     */
    public int uploadCount = 0;
    /**
     * Urls from successful uploads, empty until then; only videoUrl is written to IdentifyManager.
     */
    String videoUrl = "";
    String thumbUrl = "";

    static public void start(Activity srcActivity, String videoId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(srcActivity, VideoSubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", videoId);
        intent.putExtras(bundle);
        // Launched for a result, so the caller learns of a successful identification through
        // RESULT_OK.
        srcActivity.startActivityForResult(intent, requestCode);
    }

    public String thumbPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout.setBackgroundColor(Color.parseColor("#323232"));
        restoreContentView();

        previewView = new VideoPlayerView(this);
        // Square player as wide as the screen.
        int previewSize = getScreenSize().x;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(previewSize, previewSize);
        contentLayout.addView(previewView, layoutParams);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            videoPath = bundle.getString("id");

            // Fixed file name under tempDir, reused on every launch.
            thumbPath = tempDir + File.separator + "recorded_video_thumb.jpg";
            // If the thumbnail cannot be saved, thumbPath is cleared and the preview is set up
            // without it.
            if (!VideoUtils.saveThumbnail(videoPath, thumbPath)) {
                thumbPath = null;
            }

            // Passes an empty string when there is no thumbnail.
            previewView.setSource(thumbPath == null ? "" : thumbPath, videoPath);
        }

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        View badge = new View(this);
        badge.setBackgroundResource(2130838190);
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(64), DisplayUtil.dpToPx(25));
        layParams.rightMargin = DisplayUtil.dpToPx(10);
        layParams.topMargin = DisplayUtil.dpToPx(10);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        headerLayout.addView(badge, layParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        previewView.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        // The player is released before unsubscribing and before the base class tears down.
        previewView.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(final UploadResultEvent uploadResultEvent) {
        if (uploadResultEvent.isSuccess()) {
            if(uploadResultEvent.path.equals(videoPath)) {
                videoUrl = uploadResultEvent.url;
                FileCache.getInstance().cacheFileOp(videoUrl, videoPath, false);
                 // Each success adds one, including a repeated success for the same file; the
                 // submit click resets the count before it starts both uploads.
                 ++uploadCount;
            }
            else {
                // Any successful upload whose path is not videoPath is taken as the thumbnail.
                thumbUrl = uploadResultEvent.url;
                FileCache.getInstance().cacheFileOp(thumbUrl, thumbPath, false);
                ++uploadCount;
            }

            // both the video and its thumbnail are uploaded
            if (uploadCount == 2) {
                IdentifyManager.IdentifyVideo("mp4");
            }

        } else {
            // A failure for either file leaves uploadCount and the stored urls unchanged.
            popPageIfIdle();
            showTip(uploadResultEvent.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(final IdentifyVideoResultEvent identifyResultEvent) {
        // The loading dialog is hidden on success and failure alike.
        hideLoadingDialog();
        if (identifyResultEvent.isSuccess()) {
            IdentifyManager.videoInfo.video_url = videoUrl;
            IdentifyManager.videoInfo.video_state = 1;

            // RESULT_OK with no data is all the caller receives.
            setResult(RESULT_OK, null);
            finish();
        } else {
            showTip(identifyResultEvent.GetMsg());
        }
    }

    @Override
    public void onSetupTitleBar() {
        submitButton = addDefaultTitleButton("", "提交");

        // A transparent title bar lets the dark root background show behind it.
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);

        submitButton.setOnClickListener(new VideoSubmitUploadListener(this));
    }
}
