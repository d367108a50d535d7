package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * Content of the home tab's drop-down: the two user lists to switch between and the entry to the
 * condition search.
 */
public class TopBarView extends LinearLayout implements View.OnClickListener {
	final FindFateView findFateView;
	final TextView[] options = new TextView[3];

	public TopBarView(ActivityBase activity, FindFateView findFateView) {
		super(activity);
		this.findFateView = findFateView;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Taps on the bar stay here instead of closing the panel behind it.
		setClickable(true);

		LinearLayout row = new LinearLayout(activity);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(56)));
		for (int i = 0; i < options.length; i++) {
			if (i == 2) {
				activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
				row = new LinearLayout(activity);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(55.5f)));
			}
			options[i] = TextStyles.createStyledTextView(activity, 4, FindFateView.LIST_NAMES[i], Gravity.CENTER);
			options[i].setBackground(DisplayUtil.createColorStateDrawable(Color.WHITE, Color.parseColor("#cccccc")));
			options[i].setOnClickListener(this);
			row.addView(options[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		markList(findFateView.listIndex);
	}

	/** Marks the list now shown; the search entry is never marked. */
	void markList(int index) {
		for (int i = 0; i < 2; i++)
			options[i].setTextColor(Color.parseColor(i == index ? "#10caa5" : "#333333"));
	}

	@Override
	public void onClick(View v) {
		if (v == options[2])
			findFateView.openSearchConfig();
		else
			findFateView.showList(v == options[0] ? 0 : 1);
		markList(findFateView.listIndex);
		findFateView.togglePanel();
	}
}
