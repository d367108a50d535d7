/*
 * A popup built as a vertical stack: an optional title at the top, a content area with the message
 * column and an optional custom view, then a button area. The setters fill these areas and can be
 * called in any order. setTitle creates its view once, while setMessage(View), setContent(View),
 * setButtons and setChoices each replace what they fill. Buttons pass their index through
 * ButtonClick to the single stored listener, which each setButtons or setChoices call replaces.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * White dialog: optional title, message (bodyLayout), optional custom view, then buttons or
 * choices. The listener gets the pressed index and closes the dialog itself.
 */
public class ConfirmDialog extends AnimatedPopupView {

    public interface ConfirmDialogListener {
        void onButtonClick(int index);
    }

    public LinearLayout contentLayout;
    public LinearLayout bodyLayout;
    public View bodyView;
    TextView titleView;
    LinearLayout buttonLayout;
    /**
     * Shared by every button. It is null until setButtons or setChoices is called, and while it is
     * null a tap does nothing.
     */
    ConfirmDialogListener listener;

    public ConfirmDialog(ActivityBase activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackground(ActivityBase.createRoundedDrawable(Color.WHITE, 5));

        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 15dp at the sides and 22dp at top and bottom. setTitle later cuts the top to 10dp,
        // because the title's own 20dp margin then supplies the gap.
        contentLayout.setPadding(DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(22), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(22));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Wraps its content, so while empty it takes no room in a horizontal contentLayout.
        bodyLayout = new LinearLayout(activity);
        bodyLayout.setOrientation(VERTICAL);
        bodyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.addView(bodyLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        buttonLayout = new LinearLayout(activity);
        buttonLayout.setOrientation(VERTICAL);
        addView(buttonLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ConfirmDialog setTitle(String text) {
        // The view is created on the first call only. Later calls just change its text, so the
        // insert and the padding change happen once.
        if (titleView == null) {
            titleView = TextStyles.createStyledTextView(getContext(), 4, text, Gravity.CENTER);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(15);
            lp.topMargin = DisplayUtil.dpToPx(20);
            // Index 0 places the title above both contentLayout and buttonLayout.
            addView(titleView, 0, lp);
            contentLayout.setPadding(contentLayout.getPaddingLeft(), DisplayUtil.dpToPx(10),
                    contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        }
        titleView.setText(text);
        return this;
    }

    public void setTitleAndMessage(String title, String message) {
        setTitle(title);
        setMessage(message);
    }

    public void setMessage(String message) {
        setMessage(TextStyles.createStyledTextView(getContext(), 4, message, Gravity.CENTER));
    }

    /** A main line and a smaller grey line below it. */
    public void setMessage(String message, String subMessage) {
        setMessage(message);
        // The sub-message is appended with a 5dp top gap after the main line, which
        // setMessage(String) has just put alone in the body.
        addToBody(TextStyles.createStyledTextView(getContext(), 6, subMessage, Gravity.CENTER), 5);
    }

    public void setMessage(View view) {
        // Clearing first makes every message setter start from an empty body; addToBody alone only
        // appends.
        bodyLayout.removeAllViews();
        addToBody(view, 0);
    }

    public void setMessageWithView(String message, View view, int marginDp) {
        setMessage(message);
        addToBody(view, marginDp);
    }

    void addToBody(View view, int marginDp) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtil.dpToPx(marginDp);
        bodyLayout.addView(view, lp);
    }

    /** Puts a custom view below the message, replacing the previous one. */
    public void setContent(View view) {
        if (bodyView != null) contentLayout.removeView(bodyView);
        bodyView = view;
        contentLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String text, int style, LinearLayout extra, int marginDp) {
        setMessage(TextStyles.createStyledTextView(getContext(), style, text, Gravity.CENTER));
        // setContent gives extra its LayoutParams, so its top margin can only be set after this
        // call.
        setContent(extra);
        ((LayoutParams) extra.getLayoutParams()).topMargin = DisplayUtil.dpToPx(marginDp);
    }

    /** A row of buttons, index 0 on the left; the last one is the highlighted action. */
    public void setButtons(String[] labels, ConfirmDialogListener listener) {
        this.listener = listener;
        // Clearing first means a second setButtons call replaces the row instead of adding
        // another.
        buttonLayout.removeAllViews();
        addLine(buttonLayout, LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f));
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
        for (int i = 0; i < labels.length; i++) {
            // Vertical 0.5dp by 22dp dividers go only between buttons, never before the first.
            if (i > 0) addLine(row, DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(22));
            // Width 0 with weight 1 splits the row evenly; for example, three labels each get a
            // third.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            // Only the last label gets style 24, so with {"取消","确定"} index 1 is the highlighted
            // one. An empty array leaves an empty 44dp row.
            row.addView(createButton(labels[i], i == labels.length - 1 ? 24 : 3, i), lp);
        }
    }

    /** A list of choices, one full-width row each, index 0 on top. */
    public void setChoices(String[] items, ConfirmDialogListener listener) {
        this.listener = listener;
        buttonLayout.removeAllViews();
        // Every choice gets a rule above it, which also separates the first choice from the
        // content.
        for (int i = 0; i < items.length; i++) {
            addLine(buttonLayout, LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f));
            buttonLayout.addView(createButton(items[i], 4, i),
                    new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
        }
    }

    TextView createButton(String text, int style, int index) {
        TextView button = TextStyles.createStyledTextView(getContext(), style, text, Gravity.CENTER);
        button.setBackground(DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, Color.parseColor("#eeeeee")));
        // ButtonClick reads the listener field at tap time instead of capturing it here.
        button.setOnClickListener(new ButtonClick(index));
        return button;
    }

    void addLine(LinearLayout parent, int width, int height) {
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#cccccc"));
        parent.addView(line, new LayoutParams(width, height));
    }

    class ButtonClick implements OnClickListener {
        final int index;

        ButtonClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onButtonClick(index);
        }
    }
}
