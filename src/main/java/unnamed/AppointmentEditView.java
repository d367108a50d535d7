/*
 * Builds a vertical form for a date: a title field, a content field capped at 1000 characters with
 * a live counter, and a photo grid with a prompt row, separated by dividers that the hosting
 * activity draws. TitleWatcher and ContentWatcher call notifyValidityChanged after every edit, and
 * ContentWatcher also rewrites the counter. The form counts as valid when both fields are
 * non-empty. That state is cached in ready, so the registered StateListener hears only transitions
 * and never the same state twice. Callers read the entered text through getTitle and getContent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

public class AppointmentEditView extends LinearLayout implements PlaybackControl {
    EditText contentEdit;
    CounterEditTextView titleRow;
    TextView counter;
    /**
     * Last validity reported to the listener; because it starts false, the first edit that leaves
     * both fields non-empty reports true.
     */
    boolean ready = false;
    StateListener listener;

    // Tells the listener whenever the "title and content both filled" state flips.
    void notifyValidityChanged() {
        // Example: with title "a" and empty content, the check gives false, which equals ready, so
        // nothing fires; typing into content makes it true, ready flips, and the listener receives
        // true once.
        if (isPlaying() != ready) {
            ready = !ready;

            if (listener != null) {
                listener.onStateChanged(ready);
            }
        }
    }

    public AppointmentEditView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setPadding(0, 0, 0, DisplayUtil.dpToPx(20));

        // The context must be an ActivityCommon, since the dividers and the screen size come from
        // it; any other context fails this cast.
        ActivityCommon parent = (ActivityCommon) context;

        titleRow = new CounterEditTextView(context, 30, 12, 12);
        TextStyles.applyStyleWithHint(titleRow.editText, 12, 6);
        titleRow.editText.setHint("请输入您的约会标题");
        titleRow.editText.addTextChangedListener(new TitleWatcher(this));

        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
        parent.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

        contentEdit = new EditText(context);
        TextStyles.applyStyleWithHint(contentEdit, 18, 17);
        contentEdit.setBackgroundColor(Color.WHITE);
        contentEdit.setGravity(Gravity.LEFT | Gravity.TOP);
        contentEdit.setHint("说说在这段约会中，您将与TA一起度过什么样的美好时光吧！比如：约会地点，环境如何，是否有惊喜等等");
        contentEdit.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12),
                DisplayUtil.dpToPx(0));
        contentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1000)
        });

        addView(contentEdit, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(198)));

        counter = TextStyles.createTextView(context, 8, "0/1000");
        counter.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        counter.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        counter.setBackgroundColor(Color.WHITE);
        addView(counter, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30)));

        // Registered only after counter exists, because this watcher writes to counter on every
        // content change.
        contentEdit.addTextChangedListener(new ContentWatcher(this));

        parent.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
        parent.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 0, 12);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photoGrid = new PhotoGridLayout(parent, 3, 10, 6);
        addView(photoGrid, layoutParams);

        LinearLayout photoCountRow = new LinearLayout(parent);
        photoCountRow.setBackgroundColor(Color.WHITE);
        addView(photoCountRow, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        TextView photoPrompt = TextStyles.createStyledTextView(context, 6, "最多上传3张", 1);
        // Width is one third of the screen width minus dpToPx(35); if the screen x is 1080 and
        // dpToPx(35) is 105, the prompt is 325 pixels wide.
        LayoutParams pplp = new LayoutParams((parent.getScreenSize().x - DisplayUtil.dpToPx(35)) / 3, LayoutParams.WRAP_CONTENT);
        pplp.leftMargin = DisplayUtil.dpToPx(12);
        pplp.bottomMargin = DisplayUtil.dpToPx(8);

        photoCountRow.addView(photoPrompt, pplp);

        parent.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
    }

    PhotoGridLayout photoGrid;

    @Override
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPlaying() {
        // Both fields must be non-empty; text made only of spaces still counts as filled.
        return getContent().length() > 0 && getTitle().length() > 0;
    }

    @Override
    public void togglePlayback() {
    }

    public String getContent() {
        return contentEdit.getText().toString();
    }

    public String getTitle() {
        return titleRow.editText.getText().toString();
    }
}
