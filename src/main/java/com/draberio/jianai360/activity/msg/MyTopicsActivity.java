/*
 * Hosts four topic lists in tabs: comments on the user's topics, followed topics, topics the user
 * posted and comments the user wrote. It also handles deleting a topic, deleting a comment and
 * unfollowing. The tab index comes from the intent's "index" extra, and loadTab refreshes the
 * chosen list, creating the first two adapters on demand. List and action results arrive through
 * EventBus subscribers registered from onCreate to onDestroy. Each action stores its pending item
 * in a field and shows a loading dialog; its result handler then removes that item from its list
 * and clears the field. onResume redraws unread badges and reloads the visible tab.
 */
package com.draberio.jianai360.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.TopicInfoItem;
import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.Event.TopicCommentDeleteResultEvent;
import com.draberio.jianai360.Event.TopicCommentFromMeListResultEvent;
import com.draberio.jianai360.Event.TopicCommentToMeListResultEvent;
import com.draberio.jianai360.Event.TopicDeleteResultEvent;
import com.draberio.jianai360.Event.TopicObservedListResultEvent;
import com.draberio.jianai360.Event.TopicOfMineListResultEvent;
import com.draberio.jianai360.Event.TopicUnObserveResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

import unnamed.PagedListView;
import unnamed.TabPagerLayout;
import unnamed.MyTopicsPagerAdapter;
import unnamed.AddTopicClickListener;
import unnamed.TopicRelatedItemView;
import unnamed.RelatedCommentView;
import unnamed.RelatedTopicItemView;
import unnamed.MyTopicItemView;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicsActivity extends ActivityCommon {

    /**
     * commentToMeAdapter and observedAdapter are created by loadTab on first use. ofMineAdapter
     * and commentFromMeAdapter are never assigned in this class.
     */
    public TopicCommentToMeAdapter commentToMeAdapter;
    public TopicCommentFromMeAdapter commentFromMeAdapter;
    public TopicObservedAdapter observedAdapter;
    public TopicOfMineAdapter ofMineAdapter;

    TabPagerLayout tabs;

    /**
     * Pending items of the in-flight topic delete, comment delete and unfollow. Each is null when
     * nothing is pending, and each tells its result handler which row to remove.
     */
    TopicInfoItem deletingTopic;
    TopicRelatedItem deletingComment;
    TopicRelatedItem unobservingItem;


    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, MyTopicsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Defaults to tab 0 when the latest intent has no extras or no "index" key.
     */
    int getIndex() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getInt("index");
        }

        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before getIndex, which reads getIntent(); without it the old tab
        // index would be used. Android follows onNewIntent with onResume, which loads the current
        // tab again.
        setIntent(intent);

        int index = getIndex();
        tabs.setCurrentTab(index);
        loadTab(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreContentView();

        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Badges are redrawn from the unread counters before loadTab, which then clears the
        // visible tab's badge and counter when that tab is 0 or 1. Example: with counts 3 and 2
        // and tab 0 showing, only tab 1's badge stays visible.
        refreshTabBadges();
        loadTab(tabs.getCurrentTab());
    }

    /**
     * Tabs 0 and 1 also zero their unread counter; for any other index only the badge is hidden.
     */
    void clearTabUnread(int index) {
        tabs.setBadgeVisible(index, false);
        if (index == 0) {// 评论我的
            UserMgr.unReadCount.topic_comment_me = 0;
        } else if (index == 1) {// 我关注的
            UserMgr.unReadCount.topic_my_attention = 0;
        }
    }

    void refreshTabBadges() {
        tabs.setBadgeVisible(0, UserMgr.unReadCount.topic_comment_me > 0);
        tabs.setBadgeVisible(1, UserMgr.unReadCount.topic_my_attention > 0);
    }


    /**
     * Tabs 0 and 1 create their adapter if needed, refresh it from the start and mark the tab
     * read. Tabs 2 and 3 refresh only if their adapter already exists. Any other index does
     * nothing.
     */
    public void loadTab(int index) {
        if (index == 0) {// 评论我的

            if (commentToMeAdapter == null) {
                commentToMeAdapter = new TopicCommentToMeAdapter(this);
            }
            commentToMeAdapter.refresh(true, 0L);
            clearTabUnread(0);

        } else if (index == 1) {// 我关注的
            if (observedAdapter == null) {
                observedAdapter = new TopicObservedAdapter(this);
            }
            observedAdapter.refresh(true, 0L);
            clearTabUnread(1);

        } else if (index == 2) {// 我发布的
            if (ofMineAdapter != null) {
                ofMineAdapter.refresh(true, 0L);
            }
        } else if (index == 3) {// 我评论的
            if (commentFromMeAdapter != null) {
                commentFromMeAdapter.refresh(true, 0L);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(TopicCommentToMeListResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            commentToMeAdapter.onResult(resultEvent);
        } else {
            commentToMeAdapter.finishLoading();
            showTip(resultEvent.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(TopicCommentFromMeListResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            commentFromMeAdapter.onResult(resultEvent);
        } else {
            commentFromMeAdapter.finishLoading();
            showTip(resultEvent.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(TopicObservedListResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            observedAdapter.onResult(resultEvent);
        } else {
            observedAdapter.finishLoading();
            showTip(resultEvent.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(TopicOfMineListResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            ofMineAdapter.onResult(resultEvent);
        } else {
            ofMineAdapter.finishLoading();
            showTip(resultEvent.GetMsg());
        }
    }

    @Override
    protected void onSetupContent() {
        tabs = new TabPagerLayout(this,
                new String[]{"评论我的", "我关注的", "我发布的", "我评论的"},
                new MyTopicsPagerAdapter(this));

        contentLayout.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // First load of the starting tab; onResume loads the current tab once more after setup.
        int index = getIndex();
        tabs.setCurrentTab(index);
        loadTab(index);
    }

    @Override
    protected void onSetupTitleBar() {
        addDefaultTitleButton("我的话题", "发布").setOnClickListener(new AddTopicClickListener(this));
    }

    /**
     * Only one topic delete is tracked. A second call before the result replaces deletingTopic, so
     * the result then applies to the later item.
     */
    public void deleteTopic(TopicInfoItem topic) {
        deletingTopic = topic;

        TopicMgr.TopicDelete(deletingTopic.id);
        showLoading();
    }

    @Subscribe
    public void onEventMainThread(TopicDeleteResultEvent resultEvent) {
        // Ignores the event unless DisplayUtil reports this activity and a delete is pending, so
        // repeat or unrelated events leave the list untouched.
        if (DisplayUtil.getActivity() != this || deletingTopic == null) {
            return;
        }

        hideLoadingDialog();
        if (resultEvent.isSuccess()) {
            // Removes the stored item itself so only that row goes, then refreshEmptyState brings
            // the empty state in line with the shorter list.
            ofMineAdapter.items.remove(deletingTopic);
            ofMineAdapter.refreshEmptyState();
        } else {
            showTip(resultEvent.GetMsg());
        }
        // Cleared after success and failure alike, so further events are ignored until the next
        // delete starts.
        deletingTopic = null;
    }

    public void deleteComment(TopicRelatedItem item) {
        deletingComment = item;

        // The delete is sent by commentId, and the result handler removes the row from
        // commentFromMeAdapter.
        TopicMgr.TopicCommentDelete(deletingComment.commentId);
        showLoading();
    }

    @Subscribe
    public void onEventMainThread(TopicCommentDeleteResultEvent resultEvent) {
        if (DisplayUtil.getActivity() != this || deletingComment == null) {
            return;
        }

        hideLoadingDialog();
        if (resultEvent.isSuccess()) {
            commentFromMeAdapter.items.remove(deletingComment);
            commentFromMeAdapter.refreshEmptyState();
        } else {
            showTip(resultEvent.GetMsg());
        }
        deletingComment = null;
    }

    public void unobserveTopic(TopicRelatedItem item) {
        unobservingItem = item;

        // Unfollows by the related topic's id, so item.topic must be non-null.
        TopicMgr.TopicUnObserve(unobservingItem.topic.id);
        showLoading();
    }

    @Subscribe
    public void onEventMainThread(TopicUnObserveResultEvent resultEvent) {
        if (DisplayUtil.getActivity() != this || unobservingItem == null) {
            return;
        }

        hideLoadingDialog();
        if (resultEvent.isSuccess()) {
            // Success removes the row, updates the empty state and shows a toast confirming the
            // unfollow; failure shows the server message instead.
            observedAdapter.items.remove(unobservingItem);
            observedAdapter.refreshEmptyState();

            showToast("取消关注成功");
        } else {
            showTip(resultEvent.GetMsg());
        }
        unobservingItem = null;
    }


    /**
     * List for tab 0. It extends the untyped PagedListView, so bindItemView and onItemClick cast
     * each item to TopicRelatedItem. A 12dp coloured spacer is its header and its rows are
     * RelatedCommentView.
     */
    public class TopicCommentToMeAdapter extends PagedListView {

        public TopicCommentToMeAdapter(ActivityBase holder) {
            super(holder, false);

            listView.setDividerHeight(0);
            listView.setBackgroundColor(Color.WHITE);

            View header = new View(holder);
            header.setBackgroundColor(Color.parseColor("#e4eae9"));
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12.0F)));
            header.setMinimumHeight(DisplayUtil.dpToPx(12.0F));
            addHeader(header);

            setEmptyHint("暂无数据");
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public boolean isItemClickEnabled() {
            return true;
        }

        @Override
        public View bindItemView(View view, Object item) {
            return createItemView(view, (TopicRelatedItem) item);
        }

        @Override
        public void onItemClick(Object item) {
            openItem((TopicRelatedItem) item);
        }

        public void openItem(TopicRelatedItem item) {
            // A topic with state 1 only shows a toast saying it was deleted; any other state opens
            // its detail page, and a null item does nothing. item.topic must be non-null whenever
            // item is.
            if(item != null && item.topic.state == 1){
                MyTopicsActivity.this.showToast("该话题已删除");
            }else if(item!= null){
              TopicDetailActivity.start(getContext(),item.topic.id);
            }
        }

        /**
         * Reuses the recycled view only if it is already a RelatedCommentView, otherwise creates
         * one, then binds the item.
         */
        public RelatedCommentView createItemView(View view, TopicRelatedItem item) {
            RelatedCommentView itemView;
            if (view != null && view instanceof RelatedCommentView) {
                itemView = (RelatedCommentView) view;
            } else {
                itemView = new RelatedCommentView(MyTopicsActivity.this);
            }
            itemView.bind(item);

            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            MessageMgr.TopicCommentToMeList(start, size);
        }

    }

    /**
     * List for tab 3, typed so bindItemView gets a TopicRelatedItem directly. Row clicks are off,
     * and deleteComment is what removes rows from it.
     */
    public class TopicCommentFromMeAdapter extends PagedListView<TopicRelatedItem, TopicRelatedItemView> {

        public TopicCommentFromMeAdapter(ActivityBase holder) {
            super(holder);

            listView.setDividerHeight(0);
            listView.setBackgroundColor(Color.WHITE);


            View header = new View(holder);
            header.setBackgroundColor(Color.parseColor("#e4eae9"));
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12.0F)));
            header.setMinimumHeight(DisplayUtil.dpToPx(12.0F));
            addHeader(header);

            setEmptyHint("暂无数据");
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public boolean isItemClickEnabled() {
            return false;
        }

        @Override
        public TopicRelatedItemView bindItemView(View view, TopicRelatedItem item) {
            TopicRelatedItemView itemView;
            if (view != null && view instanceof TopicRelatedItemView) {
                itemView = (TopicRelatedItemView) view;
            } else {
                itemView = new TopicRelatedItemView(MyTopicsActivity.this);
            }
            itemView.bindItem(item);

            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            MessageMgr.TopicCommentFromMeList(start, size);
        }

    }

    /**
     * List for tab 1. Unlike the comment lists it sets setClearWhenRefresh(true). Rows are
     * RelatedTopicItemView, clicks are off, and unobserveTopic removes rows.
     */
    public class TopicObservedAdapter extends PagedListView<TopicRelatedItem, RelatedTopicItemView> {

        public TopicObservedAdapter(ActivityBase holder) {
            super(holder, false);

            listView.setDividerHeight(0);
            listView.setBackgroundColor(Color.WHITE);

            setClearWhenRefresh(true);

            View header = new View(holder);
            header.setBackgroundColor(Color.parseColor("#e4eae9"));
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12.0F)));
            header.setMinimumHeight(DisplayUtil.dpToPx(12.0F));
            addHeader(header);

            setEmptyHint("暂无数据");
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public boolean isItemClickEnabled() {
            return false;
        }

        @Override
        public RelatedTopicItemView bindItemView(View view, TopicRelatedItem item) {
            RelatedTopicItemView itemView;
            if (view != null && view instanceof RelatedTopicItemView) {
                itemView = (RelatedTopicItemView) view;
            } else {
                itemView = new RelatedTopicItemView(MyTopicsActivity.this);
            }
            itemView.bind(item);

            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            MessageMgr.TopicObservedList(start, size);
        }

    }

    /**
     * List for tab 2, holding TopicInfoItem rows shown as MyTopicItemView; it also sets
     * setClearWhenRefresh(true), and deleteTopic removes rows from it.
     */
    public class TopicOfMineAdapter extends PagedListView<TopicInfoItem, MyTopicItemView> {

        public TopicOfMineAdapter(ActivityBase holder) {
            super(holder);

            listView.setDividerHeight(0);
            listView.setBackgroundColor(Color.WHITE);

            setClearWhenRefresh(true);

            View header = new View(holder);
            header.setBackgroundColor(Color.parseColor("#e4eae9"));
            // The third AbsListView.LayoutParams argument is the view type, and -2 is
            // AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which marks this spacer as a header.
            // The other adapters' spacers leave it out.
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12.0F), -2));
            header.setMinimumHeight(DisplayUtil.dpToPx(12.0F));
            addHeader(header);

            setEmptyHint("暂无数据");
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public boolean isItemClickEnabled() {
            return false;
        }

        @Override
        public MyTopicItemView bindItemView(View view, TopicInfoItem item) {
            MyTopicItemView itemView;
            if (view != null && view instanceof MyTopicItemView) {
                itemView = (MyTopicItemView) view;
            } else {
                itemView = new MyTopicItemView(MyTopicsActivity.this);
            }
            itemView.bind(item);

            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            // Requests size topics from offset start; the page reaches ofMineAdapter through the
            // TopicOfMineListResultEvent subscriber.
            MessageMgr.TopicOfMineList(start, size);
        }

    }

}
