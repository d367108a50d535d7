/*
 * Appends text pieces to one SpannableStringBuilder and gives each piece its own pixel size and
 * colour; applyToView puts the result on the TextView made by the activity constructor. plainText
 * mirrors the builder's content so each append knows where its span starts.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class SpannableTextBuilder {

    ActivityBase activity;
    public SpannableStringBuilder text;
    public TextView textView;
    String plainText = "";

    public SpannableTextBuilder(ActivityBase aty) {
        activity = aty;
        textView = new TextView(activity);
    }

    /**
     * Leaves textView null, so applyToView needs the other constructor.
     */
    public SpannableTextBuilder() {
    }

    public SpannableTextBuilder appendColored(String txt, int style) {
        // Looks up colour and size in TextStyles.styles at the given index.
        return appendStyled(txt, TextStyles.styles[style].color, TextStyles.styles[style].textSize);
    }

    public void applyToView() {
        textView.setText(text);
    }

    public SpannableTextBuilder appendStyled(String txt, int color, float fontSize) {
        int start = plainText.length();
        int end = start + txt.length();

        plainText += txt;

        // A start of 0 means nothing non-empty has been appended yet, so the builder is created
        // from this piece.
        if (start == 0) {
            text = new SpannableStringBuilder(txt);
        } else {
            text.insert(start, txt);
        }

        // Converts the size from dp to pixels, the unit AbsoluteSizeSpan uses by default.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.dpToPx(fontSize));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        // Inclusive-exclusive spans do not grow when text is appended at their end: after "ab"
        // then "cde", the spans cover 0-2 and 2-5.
        text.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return this;
    }
}
