/*
 * Saves the multi-select choice as a single "key":"value" pair, with the key from the static
 * config and the value from the activity's selection, then shows the loading indicator.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.MultipItemSelectActivity;

public class MultipItemSaveListener implements View.OnClickListener {
	final MultipItemSelectActivity activity;

	public MultipItemSaveListener(MultipItemSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		UserMgr.SaveProfile(String.format("\"%s\":\"%s\"", 
				MultipItemSelectActivity.config.key, activity.getSelectedValue()));
		activity.showLoading();
	}
}
