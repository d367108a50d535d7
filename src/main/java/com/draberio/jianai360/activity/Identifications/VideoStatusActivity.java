package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Event.GetIdentifyVideoInfoResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import java.util.Date;

import unnamed.DisplayUtil;
import unnamed.DividerTitleView;
import unnamed.IdentifyResultView;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.VideoPlayerView;
import unnamed.VideoStatusClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoStatusActivity extends ActivityCommon {
    IdentifyResultView statusView;
    TextView statusText;
    DividerTitleView infoView;
    VideoPlayerView videoPlayer;
    TextView retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; add or remove both together.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) videoPlayer.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player here frees its playback resources when the screen is destroyed. The
        // null check covers the case where the player was never created.
        if (videoPlayer != null) videoPlayer.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        contentLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20.0f));

        LinearLayout statusLayout = new LinearLayout(this);
        statusLayout.setPadding(DisplayUtil.dpToPx(12.0f), 0, DisplayUtil.dpToPx(12.0f), 0);
        statusLayout.setBackgroundColor(Color.WHITE);
        statusLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        // The white status panel has a fixed height of 170dp, whatever text the status line holds.
        contentLayout.addView(statusLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(170.0f)));

        statusView = new IdentifyResultView(this);
        LinearLayout.LayoutParams svParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        svParam.topMargin = DisplayUtil.dpToPx(18.0f);
        statusLayout.addView(statusView, svParam);

        statusText = TextStyles.createTextView(this, 22, "");
        LinearLayout.LayoutParams stvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        stvParam.topMargin = DisplayUtil.dpToPx(10.0f);
        statusLayout.addView(statusText, stvParam);

        infoView = new DividerTitleView(this, "认证信息");
        LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParam.topMargin = DisplayUtil.dpToPx(50.0f);
        statusLayout.addView(infoView, infoParam);
        // INVISIBLE keeps the title's 50dp slot in the layout until updateStatus decides whether
        // video info exists.
        infoView.setVisibility(View.INVISIBLE);

        initVideoPlayer();

        retryButton = addButton(contentLayout, "重新认证", 20, 12);
        retryButton.setOnClickListener(new VideoStatusClickListener(this));
        // Hidden until updateStatus runs. It becomes visible only for status 3 and GONE otherwise.
        retryButton.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(GetIdentifyVideoInfoResultEvent event) {
        if (event.isSuccess()) {
            // Caches the result globally, so a later onResume can take the valid branch without
            // another request.
            IdentifyManager.videoInfo = event.item;
            updateStatus();
        } else {
            showTip(event.GetMsg());
        }
    }

    /**
     * The null guard keeps a second call from adding another player. The player is a square whose
     * side is the screen width, for example 1080×1080 px on a 1080-px-wide screen. It stays GONE
     * until a cover is known.
     */
    void initVideoPlayer() {
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayerView(this);
            int edge = getScreenSize().x;
            contentLayout.addView(videoPlayer, new LinearLayout.LayoutParams(edge, edge));
            videoPlayer.setVisibility(View.GONE);
        }
    }

    void updateStatus() {
        IdentifyInfo info = IdentifyManager.videoInfo;

        // The status codes are 1 for under review, 2 for passed and 3 for rejected. Any other
        // value leaves statusText unchanged from its last text.
        int status = info.video_state;

        statusView.setStatus(status);

        switch (status) {
            case 1: // under review
                statusText.setText("我们将在1-2个工作日内完成审核");
                break;
            case 2: // passed
                // sh_time is multiplied by 1000 because Date takes milliseconds, so sh_time holds
                // seconds. The deprecated getters need +1900 for the year and +1 for the
                // zero-based month. Each field is printed with %d, so 9 hours 5 minutes shows as
                // "9:5".
                Date date = new Date(info.sh_time * 1000L);
                statusText.setText(String.format("您于%d/%d/%d %d:%d时通过了视频认证", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes()));
                break;
            case 3: // rejected
                statusText.setText("原因：" + info.nopass_reason);
                break;
        }

        // An empty cover string means there is no video to show. The player is then removed from
        // the layout and the header turns white. Otherwise the header takes the gray content color
        // and the player gets both the cover and the video URL.
        if (info.video_cover.length() == 0) {
            infoView.setVisibility(View.INVISIBLE);
            videoPlayer.setVisibility(View.GONE);
            headerLayout.setBackgroundColor(Color.WHITE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            headerLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setSource(info.video_cover, info.video_url);
        }
        retryButton.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A valid cached videoInfo is shown immediately. Otherwise a fetch starts, and the result
        // arrives through the event subscriber above.
        if (IdentifyManager.videoInfo.valid) {
            updateStatus();
        } else {
            IdentifyManager.GetVideoInfo(UserMgr.currentUser.uid);
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "视频认证");
    }
}
