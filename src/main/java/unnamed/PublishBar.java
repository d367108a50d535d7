/*
 * Lays out a horizontal bar with an info text on the left and an action button on the right, both
 * filling the bar's height. Both views are public fields, and setInfoText changes only the info
 * text.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class PublishBar extends LinearLayout {
    public PublishBar(ActivityBase activity) {
        // Without a label argument, the button uses the default publish label.
        this(activity, "发布");
    }

    public PublishBar(ActivityBase activity, String publishText) {
        super(activity);

        setOrientation(HORIZONTAL);
        infoText = TextStyles.createStyledTextView(activity, 7, "",
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        infoText.setPadding(DisplayUtil.dpToPx(15), 0, 0, 0);
        infoText.setBackgroundColor(Color.parseColor("#1f2925"));

        actionButton = TextStyles.createStyledTextView(activity, 2, publishText,
                Gravity.CENTER);
        actionButton.setBackground(DisplayUtil.createColorStateDrawableWithDisabled(
                Color.parseColor("#10caa5"),
                Color.parseColor("#0da284"),
                Color.parseColor("#999999")));

        // Width 0 with weight 1 gives the info text all the width left after the fixed dpToPx(90)
        // button; if the bar is 1080 pixels and dpToPx(90) is 270, the text gets 810.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(infoText, layoutParams);
        layoutParams = new LayoutParams(DisplayUtil.dpToPx(90), LayoutParams.MATCH_PARENT);
        addView(actionButton, layoutParams);
    }

    public TextView infoText;
    public TextView actionButton;

    public void setInfoText(String text) {
        infoText.setText(text);
    }
}
