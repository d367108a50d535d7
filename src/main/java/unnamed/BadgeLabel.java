/*
 * Centers a horizontal row of a styled text label followed by a BadgeView inside this
 * RelativeLayout. setBadgeCount forwards to the badge, which hides itself for a count of zero.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeLabel extends RelativeLayout {
	/**
	 * Public, so callers can reach the badge directly; setBadgeCount is the shortcut.
	 */
	public BadgeView badge;
	public BadgeLabel(Context context, String text, int style) {
		super(context);
		LinearLayout l = new LinearLayout(context);
		TextView t = TextStyles.createTextView(context, style, text);
		// Adds 7 dp above and below the text only; left and right padding stay zero.
		t.setPadding(DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(7), 0, DisplayUtil.dpToPx(7));
		l.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		badge = new BadgeView(context);
		l.addView(badge, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(l, p);
	}
	
	public void setBadgeCount(int badgeCount) {
		badge.setCount(badgeCount);
	}
}
