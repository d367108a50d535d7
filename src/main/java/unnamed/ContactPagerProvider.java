/*
 * Supplies the pages of the contact tab pager from the activity: index 0 gives toAdapter, index 1
 * fromAdapter, any other index null.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.MyContactActivity;

public class ContactPagerProvider extends TabPagerLayout.PageFactory {
	final MyContactActivity activity;
	public ContactPagerProvider(MyContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View createPage(int index) {		
		return index == 0 ? activity.toAdapter :
				(index == 1 ? activity.fromAdapter : null);
	}
}
