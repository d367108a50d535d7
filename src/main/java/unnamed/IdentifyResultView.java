/*
 * Shows an 18dp status icon beside a label, starting with the success text. setStatus swaps the
 * icon, style and text for three states: 1 under review, 2 succeeded, 3 failed.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class IdentifyResultView extends LinearLayout
{
	View icon;
	TextView label;

	public IdentifyResultView(ActivityBase base)
	{
		super(base);
		
		setGravity(Gravity.CENTER_VERTICAL);
		
		icon = new View(base);
		addView(icon, new LinearLayout.LayoutParams(
			DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18)));
		
		label = TextStyles.createTextView(base, 24, "恭喜，认证成功");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = DisplayUtil.dpToPx(9);
		addView(label, params);
	}
	
	public void setStatus(int status) {
		switch (status) {
		case 1:
			icon.setBackgroundResource(2130837996);
			TextStyles.applyStyle(label, 58);
			label.setText("审核中...");
			break;
		case 2:
			icon.setBackgroundResource(2130837766);
			TextStyles.applyStyle(label, 24);
			label.setText("恭喜，认证成功");
			break;
		case 3:
			icon.setBackgroundResource(2130838126);
			TextStyles.applyStyle(label, 59);
			label.setText("认证失败");
			break;
		// Any other status leaves the current icon and label unchanged, so a view that was never
		// set keeps showing the success text.
		default: break;
		}
	}
}
