/*
 * Builds title bars and styled text as plain views in code. A title bar is a RelativeLayout with
 * the title centred as id 1001 and an optional 44dp back button on the left as id 1002, whose
 * click calls exitApp. Optional extra views are chained from the right edge with ids starting at
 * 1003. showMessage and showMessageWithViews build such a bar with a back button and make it the
 * only child of a given LinearLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class LayoutHelper {
	
	/**
	 * ARGB with alpha 0x3f, about 25% opaque black.
	 */
	final public static int dimColor = Color.parseColor("#3f000000");

	public static TextView createStyledText(Context context, String text) {
		TextView message = TextStyles.createTextView(context, 2, text);
		message.setGravity(Gravity.CENTER);
		// States are matched in order, so the disabled entry (negative state_enabled) must come
		// before the empty set, which matches every state. Disabled text is #69edd3 and all other
		// text is white.
		ColorStateList colors = new ColorStateList(
				new int[][]{
			new int[]{-android.R.attr.state_enabled},
			new int[]{}
					},
					new int[] {
			Color.parseColor("#69edd3"),
			Color.WHITE
					}
				);
		message.setTextColor(colors);

		ViewUtil.setViewBackground(message, DisplayUtil.createColorStateDrawable(0, dimColor));
		return message;
	}
	
	public static void showMessage(ActivityBase activity, LinearLayout root, String title) {
		View bar = buildBar(activity, title, true);
		replaceContent(activity, root, bar);
	}

	public static void showMessageWithViews(ActivityBase activity, LinearLayout root, String title, View[] extraViews) {
		View bar = buildBarWithViews(activity, title, true, extraViews);
		replaceContent(activity, root, bar);
	}

	public static void replaceContent(ActivityBase activity, LinearLayout root, View content) {
		// Clears the root first, so the new content becomes its only child.
		root.removeAllViews();
		root.addView(content);
	}

	public static View buildBar(ActivityBase activity, String title, boolean isEnterActivity) {
		return buildBarWithViews(activity, title, isEnterActivity, null);
	}
	
	public static View buildBarWithViews(ActivityBase activity, String title, boolean isEnterActivity, View[] extraViews) {
		// Default colours are an opaque #10caa5 background and white text.
		return buildColoredBar(activity, title, isEnterActivity, extraViews, Color.parseColor("#ff10caa5"), Color.WHITE);
	}
	
	public static View buildColoredBar(ActivityBase activity, String title, boolean isEnterActivity, View[] extraViews, int backgroundColor, int textColor) {
		RelativeLayout titleBar = new RelativeLayout(activity);
		titleBar.setBackgroundColor(backgroundColor);
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView titleText = activity.createTextView(textColor, 18f, title);
		// Id 1001 is fixed, so each bar holds one title. Extra view ids start at 1003 so they do
		// not clash with it or with the back button's 1002.
		titleText.setId(1001);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		titleBar.addView(titleText, layoutParams);

		if (isEnterActivity) {
			ImageView backbutton = new ImageView(activity);
			backbutton.setId(1002);
			ViewUtil.setViewBackground(backbutton, DisplayUtil.createResStateDrawable(R.drawable.btn_back, R.drawable.btn_back_down));

			layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44f), DisplayUtil.dpToPx(44f));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			titleBar.addView(backbutton, layoutParams);

			backbutton.setOnClickListener(new TitleBarBackListener(activity));
		}

		if (extraViews != null)
			for (int i=0; i<extraViews.length; i++) {
				// Each extra view must already carry RelativeLayout.LayoutParams, which are
				// changed in place. The first view is pinned to the right edge and each later one
				// is placed left of the previous id. For example, three views get ids 1003, 1004
				// and 1005, with 1004 left of 1003 and 1005 left of 1004.
				layoutParams = (RelativeLayout.LayoutParams)extraViews[i].getLayoutParams();
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
				if (i == 0)
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
				else layoutParams.addRule(RelativeLayout.LEFT_OF, i + 1003 - 1);
				extraViews[i].setId(i + 1003);

				titleBar.addView(extraViews[i], layoutParams);
			}

		return titleBar;
	}

	/**
	 * Same layout as buildColoredBar, but with a caller-supplied title view, a fixed #10caa5
	 * background set after the children, and ViewBackClickListener on the back button.
	 */
	public static View buildViewBar(ActivityBase activity, View title, boolean isEnterActivity, View[] extraViews) {
		RelativeLayout titleBar = new RelativeLayout(activity);
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		title.setId(1001);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		titleBar.addView(title, layoutParams);

		if (isEnterActivity) {
			ImageView backbutton = new ImageView(activity);
			backbutton.setId(1002);
			ViewUtil.setViewBackground(backbutton, DisplayUtil.createResStateDrawable(R.drawable.btn_back, R.drawable.btn_back_down));

			layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44f), DisplayUtil.dpToPx(44f));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			titleBar.addView(backbutton, layoutParams);

			backbutton.setOnClickListener(new ViewBackClickListener(activity));
		}

		if (extraViews != null)
			for (int i=0; i<extraViews.length; i++) {
				// Extra views follow the same right-to-left id chain as in buildColoredBar.
				layoutParams = (RelativeLayout.LayoutParams)extraViews[i].getLayoutParams();
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
				if (i == 0)
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
				else layoutParams.addRule(RelativeLayout.LEFT_OF, i + 1003 - 1);
				extraViews[i].setId(i + 1003);

				titleBar.addView(extraViews[i], layoutParams);
			}

		titleBar.setBackgroundColor(Color.parseColor("#10caa5"));
		return titleBar;
	}

}
