/*
 * Page factory for the four-tab my-topics pager. It stores each page it hands out in a field of
 * the activity, so the activity can reach the adapter later. Selecting a tab is passed on to the
 * activity's loadTab.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.MyTopicsActivity;

public class MyTopicsPagerAdapter extends TabPagerLayout.PageFactory {
    final MyTopicsActivity activity;

    public MyTopicsPagerAdapter(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createPage(int index) {
        PagedListView page = null;
        // Tabs 0 and 1 are created once and then reused. Tabs 2 and 3 get a new adapter on every
        // call, which replaces the field the activity holds.
        if (index == 0) {
            if (activity.commentToMeAdapter == null) {
                activity.commentToMeAdapter = activity.new TopicCommentToMeAdapter(activity);
            }
            page = activity.commentToMeAdapter;
        }
        else if (index == 1) {
            if (activity.observedAdapter == null) {
                activity.observedAdapter = activity.new TopicObservedAdapter(activity);
            }
            page = activity.observedAdapter;
        }
        else if (index == 2) {
            activity.ofMineAdapter = activity.new TopicOfMineAdapter(activity);
            page = activity.ofMineAdapter;
        }
        else if (index == 3) {
            activity.commentFromMeAdapter = activity.new TopicCommentFromMeAdapter(activity);
            page = activity.commentFromMeAdapter;
        }
        // An index outside 0 to 3 matches no branch and returns null.
        return page;
    }

    @Override
    public void onTabSelected(int index) {
        activity.loadTab(index);
    }

}
