/*
 * Records a square-framed video in segments whose combined length must end up between 6 and 10
 * seconds. onCreate stacks a top bar, a screen-wide camera preview and a control panel, then
 * prepares the recorder once the camera, storage and audio permissions are held. startRecording
 * and finishSegment each act on one segment, writing its file under segmentPathPrefix. A segment
 * is kept in tempFiles and in the ProgressTracker only when both the tracker and the recorder
 * accept it. toggleRecording deletes the last segment over two calls. The listener objects are
 * given this activity and its public fields, and leftover segment files are deleted in onDestroy.
 */
package com.draberio.jianai360.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.CameraPreviewView;
import unnamed.DisplayUtil;
import unnamed.FileUtils;
import unnamed.RecordActionClickListener;
import unnamed.RecordBackClickListener;
import unnamed.RecordDoneClickListener;
import unnamed.RecordProgressListener;
import unnamed.RecordTouchListener;
import unnamed.ProgressTracker;
import unnamed.TextStyles;
import unnamed.VideoRecordButtonClick;
import unnamed.VideoRecordCallback;

public class VideoRecordActivity extends ActivityBase {
    View recordButton;
    public View shutterButton, deleteButton;
    RelativeLayout rootLayout;
    public CameraPreviewView recorder;
    LinearLayout contentLayout;
    TextView hintView;
    public ProgressTracker tailoringBar;
    public LinearLayout infoBar;
    View closeButton, doneButton;

    /**
     * Path stem for segment files; startRecording appends the current segment count and .mp4.
     */
    public String segmentPathPrefix;
    /**
     * Wall-clock start of the running segment in ms, set by startRecording and reset to 0 by
     * finishSegment.
     */
    public long recordStartTime = 0;
    /**
     * Despite the name, true while toggleRecording has the last segment highlighted and is waiting
     * for the second call that deletes it.
     */
    public boolean isRecording = false;
    public boolean finishing = false;
    /**
     * Paths of kept segment files in recording order; the last entry matches the tracker's last
     * segment, which toggleRecording relies on when it deletes both together.
     */
    public ArrayList<String> tempFiles = new ArrayList<String>(10);
    public boolean hasPending = false;

    /**
     * Background of the content area while idle; recordingColor replaces it while a segment
     * records.
     */
    static final int idleColor = Color.parseColor("#323232");
    static final int recordingColor = Color.parseColor("#424242");

    @Override
    public void addCover(View view) {
        // Covers go on rootLayout at full size, above everything added so far, not inside
        // contentLayout.
        rootLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(idleColor);
        rootLayout.addView(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Order matters: each init appends to the vertical contentLayout, giving top bar, square
        // preview, progress bar, then the control panel.
        initTopBar();
        initCameraPreview();
        initRecordControls();

        recorder.recorder.switchCameraTo(true);

        segmentPathPrefix = tempDir + File.separator + "video_seg_";

        // Collects whichever of the three permissions are not yet granted; the recorder is
        // prepared only once none are missing.
        ArrayList permissionList = new ArrayList(3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }

            if (permissionList.size() > 0) {
                // Request code 1001 ties the answer to onRequestPermissionsResult.
                requestPermissions((String[]) permissionList.toArray(new String[permissionList.size()]), 1001);
            } else {
                recorder.prepare();
            }
        } else {
            // Before API 23 permissions are granted at install, so the recorder is prepared at
            // once.
            recorder.prepare();
        }
    }

    @Override
    protected void onDestroy() {
        // The recorder is released before its segment files are deleted.
        recorder.release();
        for (String path : tempFiles) {
            FileUtils.deleteFile(path);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                boolean approved = false;

                // An empty result array, as when the request is interrupted, leaves approved
                // false.
                if (grantResults.length > 0) {
                    int i = 0;

                    // Stops at the first refusal; approved holds only when the loop ran past the
                    // last entry, meaning every permission was granted.
                    while (i < grantResults.length) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            break;
                        }
                        ++i;
                    }

                    approved = (i >= grantResults.length);
                }

                if (approved) {
                    recorder.prepare();
                } else {
                    // Any refusal ends the screen, since recording needs all three permissions.
                    Toast.makeText(this,"请允许使用相机才能拍视频",Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Subclasses can return an empty string to drop the hint bar; hintView then stays null, which
     * startRecording checks.
     */
    protected String getHintText() {
        return  "请在录制视频时说出：简爱，让爱更简单";
    }

    void initCameraPreview() {
        RelativeLayout stackLayout = new RelativeLayout(this);
        stackLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        int cameraWidth = getScreenSize().x;
        // The preview area is a square as wide as the screen.
        contentLayout.addView(stackLayout, new LinearLayout.LayoutParams(cameraWidth, cameraWidth));

        recorder = new CameraPreviewView(this, new VideoRecordCallback(this), cameraWidth, cameraWidth);
        recorder.setQuality(1);
        stackLayout.addView(recorder, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        int barHeight = DisplayUtil.dpToPx(55f);
        RelativeLayout.LayoutParams layoutParams;

        String hintText = getHintText();
        if (hintText.length() > 0) {
            hintView = TextStyles.createStyledTextView(this, 2, hintText, Gravity.CENTER);
            hintView.setBackgroundColor(Color.parseColor("#66000000"));
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(26));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            stackLayout.addView(hintView,  layoutParams);
        }

        infoBar = new LinearLayout(this);
        infoBar.setBackgroundColor(Color.parseColor("#66000000"));
        infoBar.setGravity(Gravity.BOTTOM);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        stackLayout.addView(infoBar,  layoutParams);

        View tailoringPointView = new View(this);
        tailoringPointView.setBackgroundResource(2130838002);
        LinearLayout.LayoutParams tailoringParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(115.5f), DisplayUtil.dpToPx(40));
        // Places the marker at the minimum-duration fraction of the width, for example 1080 * 6 /
        // 10 = 648px; multiplying before dividing keeps integer math from turning 6 / 10 into 0.
        tailoringParams.leftMargin = cameraWidth * getMinDuration() / getMaxDuration();
        infoBar.addView(tailoringPointView, tailoringParams);

        // The info bar starts hidden.
        infoBar.setVisibility(View.GONE);
    }

    /**
     * Durations are in seconds; callers multiply by 1000 to compare them with the tracker's total
     * time.
     */
    public int getMaxDuration() {
        return 10;
    }

    public int getMinDuration() {
        return 6;
    }

    /**
     * Two-step delete: the first call highlights the last segment; the second removes it from the
     * tracker, deletes its file and drops its path.
     */
    public void toggleRecording() {
        if (!isRecording) {
            isRecording = true;
            recordButton.setBackgroundResource(2130838140);
            tailoringBar.highlightSegment();
        }
        else {
            tailoringBar.discardSegment();
            // Requires a non-empty tempFiles; the list entry and the tracker segment are removed
            // together to keep them aligned.
            FileUtils.deleteFile(tempFiles.get(tempFiles.size() - 1));
            tempFiles.remove(tempFiles.size() - 1);

            resetRecordButton();
            updateButtons();
        }
    }

    void updateButtons() {
        // INVISIBLE rather than GONE keeps the side buttons' space, so the shutter stays centered
        // when there are no segments.
        int visible = tailoringBar.getSegCount() > 0 ? View.VISIBLE : View.INVISIBLE;
        recordButton.setVisibility(visible);
        deleteButton.setVisibility(visible);
    }

    public void resetRecordButton() {
        // Restores the normal drawable and ends any pending delete selection.
        recordButton.setBackground(DisplayUtil.createResStateDrawableWithDisabled(2130838136, 2130838135, 2130838135));
        isRecording = false;

        tailoringBar.unhighlightSegment();
    }

    public void finishSegment() {
        boolean saveFlag = false;

        recordStartTime = 0;
        // saveFlag is true when the tracker kept the segment; the stop result below can still
        // overturn it.
        saveFlag = tailoringBar.endSegment();

        recordButton.setVisibility(tailoringBar.getSegCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Re-enables the button that startRecording disabled.
        recordButton.setEnabled(true);
        updateButtons();

        contentLayout.setBackgroundColor(idleColor);

        // Stopping decides whether the file is usable: on failure, a segment the tracker already
        // kept is discarded with a toast; on success, a kept segment's path is appended to
        // tempFiles.
        if (!recorder.stopRecording()) {
            // failed to stopRecording the recorder
            if (saveFlag) {
                showToast("录制视频段太短，请重新录");
                tailoringBar.discardSegment();
            }

            saveFlag = false;
        }
        else if (saveFlag) {
            tempFiles.add(recorder.dataSource);
        }

        // Every file not kept is deleted right away, so tempFiles and the disk hold only kept
        // segments.
        if (!saveFlag) {
            FileUtils.deleteFile(recorder.dataSource);
        }

        // When the total is under getMinDuration() * 1000 ms (6000), a segment kept just now is
        // selected and deleted by the paired toggles, and an alert is shown.
        if ((tailoringBar.getTotalTime() < 1000 * getMinDuration())) {
            // For example, a first segment of 4000ms is kept, then the total of 4000 < 6000
            // removes it again.
            if (saveFlag) {
                this.toggleRecording();
                this.toggleRecording();
            }

            showAlert("视频太短,请重录");
        }
    }

    public void startRecording() {
        // Starts only with at least 10ms left: with a 10s maximum, a total of 9990ms gives -10 and
        // proceeds, while 9995ms gives -5 and does nothing.
        if (tailoringBar.getTotalTime() - 1000 * getMaxDuration() <= -10) {
            // A delete selection still pending is cancelled; the kept segments stay.
            if (tailoringBar.getSegCount() > 0) {
                resetRecordButton();
            }

            recordStartTime = System.currentTimeMillis();

            // Disabled while a segment records, so it takes no clicks until finishSegment
            // re-enables it.
            recordButton.setEnabled(false);
            updateButtons();

            contentLayout.setBackgroundColor(recordingColor);

            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }

            // The file name uses the count before startSegment adds this segment, so the first
            // segment is video_seg_0.mp4.
            recorder.startRecording(segmentPathPrefix + tailoringBar.getSegCount() + ".mp4");
            tailoringBar.startSegment();
        }
    }

    void initRecordControls() {
        // Must exist before resetRecordButton below, which calls tailoringBar.unhighlightSegment().
        tailoringBar = new ProgressTracker(this, getMaxDuration(), getMinDuration(), new RecordProgressListener(this), getScreenSize().x);
        tailoringBar.setBlinkCursor(true);
        // 5dp progress strip directly below the preview.
        contentLayout.addView(tailoringBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(5f)));

        LinearLayout panelLayout = new LinearLayout(this);
        panelLayout.setGravity(Gravity.CENTER);
        // The panel takes all remaining height through weight 1.
        contentLayout.addView(panelLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

        recordButton = new View(this);
        // Gives the button its drawable and clears the selection state before the button is added.
        this.resetRecordButton();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55f), DisplayUtil.dpToPx(55f));
        panelLayout.addView(recordButton, layoutParams);

        shutterButton = new View(this);
        shutterButton.setBackgroundResource(2130838146);
        layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(90f), DisplayUtil.dpToPx(90f));
        layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dpToPx(30);
        // The shutter sits between the two 55dp side buttons, with 30dp on each side.
        panelLayout.addView(shutterButton, layoutParams);

        deleteButton = new View(this);
        deleteButton.setBackgroundResource(2130838141);
        layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55f), DisplayUtil.dpToPx(55f));
        panelLayout.addView(deleteButton, layoutParams);

        recordButton.setOnClickListener(new VideoRecordButtonClick(this));
        // Starts disabled; finishSegment enables it after a segment ends.
        recordButton.setEnabled(false);
        // The shutter uses a touch listener rather than a click listener, so it receives raw touch
        // events.
        shutterButton.setOnTouchListener(new RecordTouchListener(this));
        deleteButton.setOnClickListener(new RecordDoneClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 ends recording, such as the RESULT_OK that
        // VideoSubmitActivity sets after identification succeeds; VideoStatusActivity is opened in
        // its place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
            openActivity(VideoStatusActivity.class);
        }
    }

    void initTopBar() {
        RelativeLayout titleLayout = new RelativeLayout(this);
        // 39dp bar with close on the left and done on the right.
        contentLayout.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(39)));

        closeButton = new View(this);
        closeButton.setBackground(DisplayUtil.createResStateDrawable(2130838137, 2130838138));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(39), DisplayUtil.dpToPx(39));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        titleLayout.addView(closeButton, layoutParams);

        doneButton = new View(this);
        doneButton.setBackground(DisplayUtil.createResStateDrawable(2130838069, 2130838070));

        layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(39), DisplayUtil.dpToPx(39));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        titleLayout.addView(doneButton, layoutParams);

        closeButton.setOnClickListener(new RecordBackClickListener(this));
        doneButton.setOnClickListener(new RecordActionClickListener(this));
    }
}
