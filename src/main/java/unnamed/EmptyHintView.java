/*
 * Vertical LinearLayout that centres a single hint TextView. The string constructor builds a
 * styled text view and delegates to the TextView constructor, which sets the layout and adds the
 * view.
 */
package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

/** Hint shown centred in place of an empty list or page. */
public class EmptyHintView extends LinearLayout {

	public EmptyHintView(ActivityBase activity, String text) {
		this(activity, TextStyles.createStyledTextView(activity, 23, text, Gravity.CENTER));
	}

	public EmptyHintView(ActivityBase activity, TextView textView) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The top padding is 40dp against 20dp on the other sides, so the hint sits lower than it
		// would if centred.
		setPadding(DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(20));
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
