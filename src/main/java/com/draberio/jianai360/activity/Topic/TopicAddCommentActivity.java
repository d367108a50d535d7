/*
 * Composes a comment for one topic, whose id arrives in the intent extra "id" that start() puts
 * there, using a text field limited to 200 characters and an anonymous switch. The title-bar
 * comment button is enabled only when the trimmed text has at least 5 characters, and
 * TopicCommentSubmitListener handles the click with this activity as its context. A
 * TopicAddCommentResultEvent closes the screen on success or shows the error, so the activity
 * stays registered with EventBus from onCreate to onDestroy.
 */
package com.draberio.jianai360.activity.Topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.Event.TopicAddCommentResultEvent;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AnonymousSwitchView;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;
import unnamed.TopicCommentSubmitListener;
import unnamed.TopicCommentWatcher;

public class TopicAddCommentActivity extends ActivityCommon {

    public AnonymousSwitchView anonymousView;
    public TextView            wordCountView;
    TextView              submitButton;
    EditText              contentEdit;
    /**
     * Id of the topic being commented on; stays 0 when the intent carries no extras.
     */
    public int                 topicId;

    /**
     * Packs the id under the key "id", the same key onCreate reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, TopicAddCommentActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras topicId keeps its default 0; Bundle.getInt also returns 0 if the key is
        // absent.
        if (bundle != null) {
            topicId = bundle.getInt("id");
        }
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
        contentEdit.setHint("请输入内容(不能少于5个汉字, 禁止发布联系方式)");
        contentEdit.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
        // Caps comments at 200 characters.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(130f));
        contentLayout.addView(contentEdit, contentLayoutParams);
        // The watcher gets this activity and can reach wordCountView and updateSubmitState through
        // it.
        contentEdit.addTextChangedListener(new TopicCommentWatcher(this));

        wordCountView = TextStyles.createStyledTextView(this, 33, "", 53);
        wordCountView.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        wordCountView.setBackgroundColor(Color.WHITE);
        contentLayout.addView(wordCountView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(20f)));

        // Runs the attached watcher once on empty input, after wordCountView exists.
        contentEdit.setText("");

        addSimpleDivider(contentLayout, Color.parseColor("#e4eae9"), 12f);

        anonymousView = new AnonymousSwitchView(this);
        contentLayout.addView(anonymousView);

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    }

    public void updateSubmitState() {
        // Trimmed length of 5 or more enables the button; whitespace alone never counts.
        submitButton.setEnabled(getContent().length() >= 5);
    }

    @Override
    protected void onSetupTitleBar() {
        submitButton = addTitleButton("评论话题", "评论", 44);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new TopicCommentSubmitListener(this));
    }

    public String getContent() {
        return contentEdit.getText().toString().trim();
    }


    @Subscribe
    public void onEventMainThread(TopicAddCommentResultEvent e) {
        // The dialog is closed whatever the result; a failure keeps the screen open with the text
        // intact for another try.
        hideLoadingDialog();
        if (e.isSuccess()) {
            finish();
        } else {
            showTip(e.GetMsg());
        }
    }

}
