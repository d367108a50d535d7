/*
 * Supplies two pages the activity has already built: index 0 returns signupList, 1 returns
 * publishedList, and any other index returns null. No views are created here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.MyYueHuiActivity;

public class MyYueHuiPagerAdapter extends TabPagerLayout.PageFactory {
	
	final MyYueHuiActivity activity;
	
	public MyYueHuiPagerAdapter(MyYueHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createPage(int index) {
		if(index == 0)
			 return activity.signupList;
		else if(index == 1)
			return activity.publishedList;
		else
			return null;
	}
}
