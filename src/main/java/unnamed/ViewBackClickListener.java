/*
 * Click handler for the buildViewBar back button; like TitleBarBackListener, a click calls exitApp
 * on the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

final class ViewBackClickListener implements View.OnClickListener {
	final ActivityBase activity;
	
	ViewBackClickListener(ActivityBase activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.exitApp();
	}
}
