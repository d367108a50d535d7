/*
 * Builds a one-button confirm dialog telling the user their profile is closed. Below the message
 * it sets a vertical content column holding a hint line and a list of three bulleted rows made by
 * addOptionRow. The single button goes to OffProfileDialogButtonCallback, which calls
 * popPageIfIdle on the activity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class OffProfileDialog extends ConfirmDialog {

	public OffProfileDialog(ActivityBase activity) {
		super(activity);
		
		setMessage("您的资料已关闭");
		
		// There is only one button, at index 0; the callback handles every index the same way.
		setButtons(new String[] {
			"我知道了"
		}, new OffProfileDialogButtonCallback(this, activity));
		
		LinearLayout modalContent = new LinearLayout(activity);
		modalContent.setOrientation(LinearLayout.VERTICAL);
		modalContent.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The hint gets 2 dp above and 3 dp below it, separating it from the message and the list.
		params.topMargin = DisplayUtil.dpToPx(2f);
		params.bottomMargin = DisplayUtil.dpToPx(3f);
		
		TextView attentionView = TextStyles.createTextView(
				activity, 10,
				"  如需开启, 请点击开关按钮");
		modalContent.addView(attentionView, params);
		
		LinearLayout optionList = new LinearLayout(activity);
		optionList.setOrientation(LinearLayout.VERTICAL);
		
		addOptionRow(activity, "您将不会被推荐给他人", optionList);
		addOptionRow(activity, "不会出现在搜索结果中", optionList);
		addOptionRow(activity, "其他用户也无法访问您的页面", optionList);
		
		// A fresh params object is built because the previous one, with the hint's margins, was
		// already handed to addView.
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		modalContent.addView(optionList, params);
		
		setContent(modalContent);
	}

	/**
	 * Appends one row to parent: a small bullet view, then a text view that takes the remaining
	 * width.
	 */
	void addOptionRow(ActivityBase activity, String str, LinearLayout parent) {
		LinearLayout optionRow = new LinearLayout(activity);
		optionRow.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtil.dpToPx(3f);
		// Each row gets a 3 dp top margin, so the three rows are spaced evenly.
		parent.addView(optionRow, params);
		
		View iconView = new View(activity);
		iconView.setBackgroundResource(R.drawable.shape_bullet);
		
		// The bullet is 2 by 2.5 dp, with 10.5 dp before it and 8.5 dp before the text.
		params = new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(2f), DisplayUtil.dpToPx(2.5f));
		params.leftMargin = DisplayUtil.dpToPx(10.5f);
		params.rightMargin = DisplayUtil.dpToPx(8.5f);
		optionRow.addView(iconView, params);
		
		TextView optionView = TextStyles.createTextView(
				activity, 22, str);
		// Single-line mode keeps each row one line high even when the text is longer than the
		// width.
		optionView.setSingleLine(true);
		
		params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		optionRow.addView(optionView, params);
	}

}
