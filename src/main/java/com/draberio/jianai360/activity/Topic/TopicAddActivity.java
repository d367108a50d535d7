/*
 * Composes a new topic from a text field limited to 8000 characters, one photo tile, and an
 * anonymous switch, with a title-bar publish button enabled only when the trimmed text has at
 * least 10 characters. Publishing is event driven: an UploadResultEvent whose path equals
 * imagePath leads to submitTopic with the uploaded image id, and a TopicAddNewResultEvent then
 * closes the screen or shows the error. The watcher and listeners receive the activity itself and
 * work through its public fields and methods. The activity is registered with EventBus from
 * onCreate to onDestroy so both events arrive.
 */
package com.draberio.jianai360.activity.Topic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.Event.TopicAddNewResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AnonymousSwitchView;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PhotoTile;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;
import unnamed.TopicContentWatcher;
import unnamed.TopicEditCallback;
import unnamed.TopicPublishClickListener;

public class TopicAddActivity extends ActivityCommon {

    EditText                contentEdit;
    public TextView              wordCountView;
    public AnonymousSwitchView   anonymousView;

    PhotoTile         imagePicker;
    TextView                submitButton;

    /**
     * Fixed file under tempDir for the picked photo; the same path is used to pick out this
     * screen's upload among all UploadResultEvents.
     */
    public String   imagePath = tempDir + "/topic_add.jpg";
    /**
     * Public flag available to the helper classes; nothing in this class reads or changes it.
     */
    public boolean  pending   = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {

        contentLayout.setBackgroundColor(Color.WHITE);
        headerLayout.setBackgroundColor(Color.parseColor("#e4eae9"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentEdit = new EditText(this);
        TextStyles.applyStyleWithHint(contentEdit, 4, 3);
        contentEdit.setBackgroundColor(Color.WHITE);
        contentEdit.setGravity(Gravity.LEFT | Gravity.TOP);
        contentEdit.setBackground(null);
        contentEdit.setHint("请输入内容(不能少于10个汉字, 禁止发布联系方式、打广告及其他违规内容, 否则将被禁言)");
        contentEdit.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
        // Caps input at 8000 characters; longer pasted text is cut by the filter.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8000)});
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(230f));
        contentLayout.addView(contentEdit, contentLayoutParams);
        contentEdit.addTextChangedListener(new TopicContentWatcher(this));

        wordCountView = TextStyles.createStyledTextView(this, 33, "", 53);
        wordCountView.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        wordCountView.setBackgroundColor(Color.WHITE);
        contentLayout.addView(wordCountView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(20f)));

        // Setting text here runs the already attached watcher once on empty input, after
        // wordCountView has been created.
        contentEdit.setText("");

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        int sz = DisplayUtil.dpToPx(95f);
        LinearLayout imageRow = new LinearLayout(this);
        imageRow.setGravity(Gravity.CENTER_VERTICAL);
        contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, sz);
        imageRow.setPadding(PhotoTile.getContainerLeftPadding(), 0, PhotoTile.calcItemPadding(this, 3), 0);

        contentLayoutParams.topMargin = contentLayoutParams.bottomMargin = DisplayUtil.dpToPx(9f);
        contentLayout.addView(imageRow, contentLayoutParams);

        // The picker writes to imagePath; its callback gets this activity through
        // TopicEditCallback.
        imagePicker = new PhotoTile(this, imagePath, true);
        LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(sz, sz);
        ivlp.rightMargin = DisplayUtil.dpToPx(12);
        imageRow.addView(imagePicker, ivlp);
        imagePicker.setListener(new TopicEditCallback(this));

        TextView tip = TextStyles.createTextView(this, 3, "(最多可上传一张照片)");
        imageRow.addView(tip, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addSimpleDivider(contentLayout, Color.parseColor("#e4eae9"), 12f);

        anonymousView = new AnonymousSwitchView(this);
        contentLayout.addView(anonymousView);

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    }

    public void updateSubmitState() {
        // Counts characters of the trimmed text, so "  abc  " counts 3 and keeps the button
        // disabled; 10 or more enables it.
        submitButton.setEnabled(getContent().length() >= 10);
    }

    @Subscribe
    public void onEventMainThread(UploadResultEvent e) {
        // Uploads for any other path are ignored, so results meant for other screens don't trigger
        // a submit here.
        if (e.path.equals(imagePath) == false)
            return;

        // On a failed upload the dialog is closed and the error shown; no topic is sent.
        if (e.isSuccess() == false) {
            hideLoadingDialog();
            showTip(e.GetMsg());
            return;
        }

        Log.d("UploadResultEvent", e.url);
        // Content and the anonymous switch are read at the moment the upload finishes, not when
        // publish was pressed.
        submitTopic(getContent(), anonymousView.switchView.isChecked(), e.id);
    }

    @Subscribe
    public void onEventMainThread(TopicAddNewResultEvent e) {
        // The dialog is hidden for both outcomes; only success closes the screen.
        hideLoadingDialog();
        if (e.isSuccess()) {
            finish();
        } else {
            showTip(e.GetMsg());
        }
    }

    @Override
    protected void onSetupTitleBar() {
        submitButton = addTitleButton("发布话题", "发布", 44);
        // Starts disabled; updateSubmitState enables it once the content is long enough.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new TopicPublishClickListener(this));
    }

    public String getContent() {
        return contentEdit.getText().toString().trim();
    }

    public void submitTopic(String conent, boolean anonymous, int imageId) {
        // An id of 0 or less sends null for images, so 0 means no photo, while 42 sends the array
        // {42}.
        TopicMgr.TopicAddNew(conent, (imageId > 0) ? new int [] {imageId} : null, anonymous);
    }
}
