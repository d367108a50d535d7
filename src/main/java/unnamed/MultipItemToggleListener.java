/*
 * Flips the check mark of one option in the multi-select list, chosen by its fixed index, then
 * lets the activity refresh all option states from the new marks.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.MultipItemSelectActivity;

public class MultipItemToggleListener implements View.OnClickListener {
	final MultipItemSelectActivity activity;
	final int index;

	public MultipItemToggleListener(MultipItemSelectActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		activity.optionViews[index].setMarkVisible(!activity.optionViews[index].isMarked());
		activity.updateOptionStates();
	}
}
