/*
 * Supplies the pages of the reward tab pager from the activity: index 0 gives toAdapter, index 1
 * fromAdapter, any other index null.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.MyRewardActivity;

public class RewardPagerProvider extends TabPagerLayout.PageFactory {
	final MyRewardActivity activity;
	public RewardPagerProvider(MyRewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View createPage(int index) {
		return index == 0 ? activity.toAdapter :
			(index == 1 ? activity.fromAdapter : null);
	}
}
