/*
 * Page factory for a two-tab pager that returns adapters the recent-visitor activity already
 * holds. Tab 0 returns toAdapter, tab 1 fromAdapter, and any other index null. It creates nothing,
 * so the activity must set these fields before pages are requested.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.RecentVisitorActivity;

public class RecentVisitorPagerAdapter extends TabPagerLayout.PageFactory {

    final RecentVisitorActivity activity;

    public RecentVisitorPagerAdapter(RecentVisitorActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public View createPage(int index) {
        PagedListView page = null;
        if (index == 0) {
            page = activity.toAdapter;
        } else if (index == 1) {
            page  = activity.fromAdapter;
        }

        return page;
    }
}
