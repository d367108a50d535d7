/*
 * Toggles one report reason: flips its flag in the activity's checked array, swaps the icon
 * between the two check images, then lets the activity recompute whether submitting is allowed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.draberio.jianai360.activity.ReportUserActivityBase;

public class ReportCheckToggleListener implements View.OnClickListener {
	final ReportUserActivityBase activity;
	final int index;
	final ImageView icon;

	public ReportCheckToggleListener(ReportUserActivityBase activity, int index, ImageView icon) {
		this.activity = activity;
		this.index = index;
		this.icon = icon;
	}
	
	@Override
	public void onClick(View v) {
		activity.checked[index] = !activity.checked[index];
		// checked / unchecked icon
		icon.setImageResource(activity.checked[index] ? 
		    		2130837673 : 2130837672);
		activity.updateSubmitState();
	}
}
