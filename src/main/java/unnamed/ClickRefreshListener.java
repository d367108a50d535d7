/*
 * Click handler that asks the given activity to reload its data each time the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityCommon;

public class ClickRefreshListener implements View.OnClickListener {

	final ActivityCommon activity;
	
	public ClickRefreshListener(ActivityCommon activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.refreshData();
	}

}
