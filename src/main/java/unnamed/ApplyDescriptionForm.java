/*
 * Builds the vertical form where the user enters a title and a free-text description for a
 * red-packet request, with a live character counter under the description and a warning note at
 * the bottom. Two text watchers call back into the form on every edit: the title watcher only
 * rechecks validity, and the body watcher also refreshes the counter. The form counts as complete
 * (isPlaying) once both fields are non-empty. The StateListener is told only when that result
 * flips, with the last reported value kept in valid.
 */
package unnamed;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

/**
 * The PlaybackControl methods stand for "form is complete" (isPlaying) and "tell me when that
 * changes" (setListener).
 */
public class ApplyDescriptionForm extends LinearLayout implements PlaybackControl {
    CounterEditTextView titleField;
    EditText bodyEdit;
    TextView lengthCounter;
    /**
     * Last completeness value seen; starts false to match the two empty fields.
     */
    boolean valid = false;
    StateListener listener;
    AskHongBaoActivity activity;

    public ApplyDescriptionForm(AskHongBaoActivity activity) {
        super(activity);
        this.activity = activity;

        setOrientation(VERTICAL);

        titleField = new CounterEditTextView(activity, 30, 12, 12);
        TextStyles.applyStyleWithHint(titleField.editText, 12, 6);
        titleField.editText.setHint("请输入索红包标题");
        titleField.editText.addTextChangedListener(new TitleTextWatcher(this));

        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(48.0f));
        addView(titleField, titleLp);

        activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

        bodyEdit = new EditText(activity);
        TextStyles.applyStyleWithHint(bodyEdit, 18, 17);
        bodyEdit.setBackgroundColor(Color.WHITE);
        bodyEdit.setGravity(Gravity.LEFT | Gravity.TOP);
        bodyEdit.setHint("为您本次的索红包做点简单描述，介绍一下你自己，比如年龄、身高、兴趣爱好等等，可以含情脉脉，也可以俏皮可爱");
        bodyEdit.setPadding(DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(14.0f), DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(0.0f));
        // Caps the description at 1000 characters, the same limit shown in the counter text.
        bodyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(198.0f));
        addView(bodyEdit, editLp);

        // Starts at "0/1000" because the body is empty; BodyTextWatcher rewrites it after each
        // edit.
        lengthCounter = TextStyles.createTextView(activity, 8, "0/1000");
        lengthCounter.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        lengthCounter.setPadding(0, 0, DisplayUtil.dpToPx(12.0f), 0);
        lengthCounter.setBackgroundColor(Color.WHITE);
        LayoutParams lengthLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30.0f));
        addView(lengthCounter, lengthLp);

        // Registered only after lengthCounter exists, since the watcher writes to that field.
        bodyEdit.addTextChangedListener(new BodyTextWatcher(this));

        activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
        TextView warningTv = TextStyles.createTextView(activity, 27, "*请一定不要透露您的联系方式以及在悦遇平台的昵称，否则无法通过审核哦*");
        int p = DisplayUtil.dpToPx(12.0f);
        warningTv.setPadding(p, p, p, p);
        addView(warningTv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reports only transitions: typing a second character into a field that already had one
     * changes nothing. Unlike HongBaoPreferenceForm, valid flips even when no listener is set, so
     * a listener attached later hears only future changes.
     */
    void notifyValidity() {
        if (isPlaying() != valid) {
            valid = !valid;
            if (listener != null) {
                listener.onStateChanged(valid);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Any character counts, including whitespace, so a title of a single space passes.
        return getBodyText().length() > 0 && getTitleText().length() > 0;
    }

    @Override
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void togglePlayback() {

    }

    public String getBodyText() {
        return bodyEdit.getText().toString();
    }

    public String getTitleText() {
        return titleField.editText.getText().toString();
    }
}
