/*
 * List-loader callback for a scroll view. On refresh it first runs the base callback's handling,
 * then tells the activity to reload its data.
 */
package unnamed;

import android.widget.ScrollView;

import com.draberio.jianai360.activity.ActivityCommon;

public class ScrollStateListener extends ListLoader.ListLoaderCallback<ScrollView> {

	final ActivityCommon activity;
	
	public ScrollStateListener(ActivityCommon activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(ListLoader<ScrollView> list) {
		super.onRefresh(list);
		activity.onDataRefresh();
	}
}
