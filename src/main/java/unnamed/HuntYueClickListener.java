/*
 * Click handler that calls goNext on the given activity each time the attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaHunYueActivity;

public class HuntYueClickListener implements View.OnClickListener {

	final FaHunYueActivity activity;
	
	public HuntYueClickListener(FaHunYueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.goNext();
	}

}
