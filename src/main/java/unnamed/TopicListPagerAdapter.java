/*
 * Creates the tab pages and tab bar for the topic lists screen. Each page is an adapter view that
 * is also stored in a field of the activity, so the activity can reach each tab's list later.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicListsActivity;

public class TopicListPagerAdapter extends TabPagerLayout.PageFactory {
    final TopicListsActivity activity;

    public TopicListPagerAdapter(TopicListsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public View createPage(int sequence) {
        TopicListsActivity.TopicListAdapter tv = null;
        // Tab order is fixed: 0 latest, 1 hot, 2 emotion, 3 experience, 4 sexual, 5 notice. It
        // must match the order of the titles given to the tab bar.
        if(sequence == 0) {
            // Each call makes a new inner adapter and overwrites the activity's field, so the
            // field always refers to the most recently created page for that tab.
            activity.latestList = activity.new LatestListAdapter();
            tv = activity.latestList;
        }else if(sequence == 1) {
            activity.hotList = activity.new HotListAdapter();
            tv = activity.hotList;
        }else if(sequence == 2) {
            activity.emotionList = activity.new EmotionListAdapter();
            tv = activity.emotionList;
        }else if(sequence == 3) {
            activity.experienceList = activity.new ExperienceListAdapter();
            tv = activity.experienceList;
        }else if(sequence == 4) {
            activity.sexualList = activity.new SexualListAdapter();
            tv = activity.sexualList;
        }else if(sequence == 5) {
            activity.noticeList = activity.new NoticeListAdapter();
            tv = activity.noticeList;
        }

        // An index outside 0 to 5 falls through every branch and returns null.
        return tv;
    }

    @Override
    public PageContainer createTabBar(Context ctx, String[] titles, PageListener listener) {
        // The tab bar is built with the stored activity as its context. It scrolls horizontally,
        // which fits the six tabs.
        return new ScrollableTabBar(activity, titles, listener);
    }
}
