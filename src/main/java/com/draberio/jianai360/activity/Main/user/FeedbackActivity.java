/*
 * Collects feedback text of up to 500 characters plus optional pictures, and sends it once every
 * picture upload has reported back. Upload and submit results arrive through EventBus, with the
 * activity registered between onCreate and onDestroy. Each successful UploadResultEvent is stored
 * in arrival order. When the count reaches picUrls.length, the ids are reordered to match picUrls
 * and passed with the text to UserMgr.AddFeedback; its AddFeedbackResultEvent closes the screen on
 * success. picUrls and uploadResult are read here but not assigned in this class. They must exist,
 * with uploadResult at least as long as picUrls, before the first upload result arrives.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.AddFeedbackResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.FeedbackSelectionCallback;
import unnamed.FeedbackSubmitListener;
import unnamed.FeedbackTextWatcher;
import unnamed.PhotoGridLayout;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedbackActivity extends ActivityCommon {

    public EditText feedbackInput;
    public TextView wordCountView;
    TextView submitButton;
    public PhotoGridLayout photoPicker;
    public int pickerIndex = 0;
    /**
     * Number of successful uploads stored so far, which is also the next free index in
     * uploadResult.
     */
    public int uploadedCount = 0;
    public UploadResultEvent[] uploadResult;
    public String[] picUrls;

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

    @Subscribe
    public void onEventMainThread(final UploadResultEvent result) {
                if (result.isSuccess()) {
                    uploadResult[uploadedCount] = result;
                    uploadedCount++;

                    if(uploadedCount == picUrls.length){
                        // order the uploaded ids like the selected pictures
                        int[] ids = new int[uploadedCount];

                        // For each selected picture, searches the stored results for the one whose
                        // path equals it. For example, with picUrls [a, b] and uploads finishing b
                        // (id 7) then a (id 5), uploadResult holds [b, a] and ids becomes [5, 7].
                        // A picture with no matching path leaves 0 in its slot, and duplicate
                        // paths both take the first match.
                        for (int i = 0; i < uploadedCount; i++) {
                            for (int j = 0; j < uploadedCount; j++) {
                                if (uploadResult[j].path.equals(picUrls[i])) {
                                    ids[i] = uploadResult[j].id;
                                    break;
                                }
                            }
                        }

                        UserMgr.AddFeedback(feedbackInput.getText().toString(), ids);
                    }
                } else {
                    hideLoadingDialog();
                    showTip(result.GetMsg());
                }
    }

    @Subscribe
    public void onEventMainThread(final AddFeedbackResultEvent evt) {
                hideLoadingDialog();
                if (evt.isSuccess()) {
                    finish();
                } else {
                    showTip(evt.GetMsg());
                }
    }

    @Override
    protected void onSetupContent() {
        feedbackInput = new EditText(this);

        TextStyles.applyStyleWithHint(feedbackInput, 18, 17);
        feedbackInput.setBackgroundColor(Color.WHITE);
        feedbackInput.setGravity(Gravity.LEFT | Gravity.TOP);
        feedbackInput.setHint("反馈意见时，请留下您的手机号码等联系方式，非常感谢！如有需要您可以添加截图照片给我们");

        feedbackInput.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(0));
        // The 500-character filter matches the "0/500" counter shown below the field.
        feedbackInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

        LinearLayout.LayoutParams feedbackInputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(190));
        contentLayout.addView(feedbackInput, feedbackInputParams);

        wordCountView = TextStyles.createStyledTextView(this, 8, "0/500", 21);
        wordCountView.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        wordCountView.setBackgroundColor(Color.WHITE);

        contentLayout.addView(wordCountView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30)));

        // submitButton is assigned in onSetupTitleBar, which must already have run before this
        // line.
        submitButton.setEnabled(false);
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), .5f);

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        photoPicker = new PhotoGridLayout(this, 3, 12, 12);
        contentLayout.addView(photoPicker, itemParams);

        photoPicker.setListener(new FeedbackSelectionCallback(this));

        LinearLayout.LayoutParams ctParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ctParams.topMargin = DisplayUtil.dpToPx(150);
        TextView neTitleView = TextStyles.createTextView(this, 25, "客服电话：400-000-0000");
        contentLayout.addView(neTitleView, ctParams);

        LinearLayout.LayoutParams stParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stParams.topMargin = DisplayUtil.dpToPx(4);

        TextView timeTitleView = TextStyles.createTextView(this, 12, "服务时间（每天9:00 - 21:00）");
        contentLayout.addView(timeTitleView, stParams);
    }

    /**
     * Any non-empty text enables submit. The text is not trimmed, so whitespace alone counts.
     */
    public void updateSubmitState() {
        String content = feedbackInput.getText().toString();
        submitButton.setEnabled(content.length() > 0);
    }

    @Override
    protected void onSetupTitleBar() {
        submitButton = addDefaultTitleButton("意见反馈", "提交");
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

}
