/*
 * Page factory for a two-tab pager that returns adapters the like-users activity already holds.
 * Tab 0 returns likeToAdapter, tab 1 likeFromAdapter, and any other index null. Nothing is created
 * here, so a field not yet set on the activity yields a null page.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

public class UserOfLikePagerAdapter extends TabPagerLayout.PageFactory {
    final UserOfLikeActivity activity;

    public UserOfLikePagerAdapter(UserOfLikeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public View createPage(int index) {
        PagedListView page = null;
        if (index == 0) {
            page = activity.likeToAdapter;
        }
        else if (index == 1) {
            page  = activity.likeFromAdapter;
        }

        return page;
    }
}
