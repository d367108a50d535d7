/*
 * Adds to ConfirmDialog its own title view at the top, fixed cancel and confirm buttons handled by
 * DialogButtonListener, and a horizontal row of wheels. Taps outside the dialog do not cancel it,
 * and setTitle writes to the inserted title view. layoutViews must be called once the wheels
 * exist; it adds them to contentLayout and sets the dialog's own RelativeLayout params.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class WheelConfirmDialog extends ConfirmDialog {
	public interface DoneListener {
		public void onDone();
	}

	public void setDoneListener(DoneListener doneListener) {
		this.doneListener = doneListener;
	}

	TextView titleView;
	ActivityBase activity;
	DoneListener doneListener;

	public WheelConfirmDialog(ActivityBase activity, String title) {
		super(activity);

		this.activity = activity;
		titleView = TextStyles.createStyledTextView(getContext(), 4, title, 3);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.leftMargin = DisplayUtil.dpToPx(18);
		p.topMargin = DisplayUtil.dpToPx(15);
		// Index 0 places the title above everything ConfirmDialog has already added.
		addView(titleView, 0, p);
		setCancelOnOutArea(false);
		setButtons(new String[] { "取消", "确定" }, new DialogButtonListener(this));
	}


	@Override
	public ConfirmDialog setTitle(String text)
	{
		titleView.setText(text);
		return this;
	}
	
	public void layoutViews(WheelView[] views)
	{
		int screenW = activity.getScreenSize().x;
		int minWidth = DisplayUtil.dpToPx(activity, 320);
		int maxWidth = DisplayUtil.dpToPx(activity, 400);

		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		int rightMargin = 0;
		// rightMargin is the total side inset. A screen between the two bounds gets dpToPx(40); a
		// narrower screen gets 0, because screenW - minWidth is then negative; a wider one gives
		// up everything past maxWidth, so contentW equals maxWidth.
		if(screenW >= minWidth && screenW <= maxWidth)
			rightMargin = DisplayUtil.dpToPx( 40);
		else if(screenW < minWidth)
			rightMargin = Math.max(screenW - minWidth, 0);
		else 
			rightMargin = screenW - maxWidth;
				
		int contentW = screenW - rightMargin;
		int space = 0;
		int buttonWidth = 0;
		// One wheel takes contentW minus 124dp. Two wheels share contentW minus 100dp. Any other
		// count, three included, divides contentW minus 85dp by 3.
		if(views.length == 1)
		{
			contentLayout.setPadding(DisplayUtil.dpToPx(62), 0, DisplayUtil.dpToPx(62), 0);
			buttonWidth = contentW - DisplayUtil.dpToPx(62 * 2);
		}
		else if(views.length == 2)
		{
			contentLayout.setPadding(DisplayUtil.dpToPx(26), 0, DisplayUtil.dpToPx(26), 0);
			space = DisplayUtil.dpToPx(12);
			buttonWidth = (contentW - DisplayUtil.dpToPx(100)) / 2;
			
		}
		else
		{
			contentLayout.setPadding(DisplayUtil.dpToPx(20), 0, DisplayUtil.dpToPx(20), 0);
			space = DisplayUtil.dpToPx(7.5f);
			buttonWidth = (contentW - DisplayUtil.dpToPx(85)) / 3;
		}

		// Every wheel shares this one params object: 116dp tall, with equal left and right margins
		// of space.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(buttonWidth, DisplayUtil.dpToPx(116));
		p.leftMargin = p.rightMargin = space;
		for(int i = 0; i < views.length; ++i)
			contentLayout.addView(views[i], p);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		// Half the inset on each side centres the dialog horizontally.
		layoutParams.leftMargin = layoutParams.rightMargin = rightMargin/2;
		setLayoutParams(layoutParams);
	}
}
