/*
 * Click handler for the buildColoredBar back button; a click calls exitApp on the bar's activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

final class TitleBarBackListener implements View.OnClickListener {
	
	final ActivityBase activity;
	
	TitleBarBackListener(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exitApp();
	}
}
