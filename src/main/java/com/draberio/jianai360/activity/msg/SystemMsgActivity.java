/*
 * Shows one paged list of system messages whose rows do not react to taps. The list requests pages
 * through MessageMgr.SystemMsgList, and the answer comes back as a SystemMsgListResultEvent. The
 * activity is registered with EventBus between onCreate and onDestroy; it passes that event to the
 * list or turns it into a tip. A first-page load also zeroes the sys unread counter that
 * RelatedToMeActivity displays.
 */
package com.draberio.jianai360.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.SystemMsgItem;
import com.draberio.jianai360.Event.SystemMsgListResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.LayoutHelper;
import unnamed.PagedListView;
import unnamed.SystemMsgItemView;

/**
 * System messages, newest page first.
 */
public class SystemMsgActivity extends ActivityCommon {
    SystemMsgList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "系统消息");
    }

    @Override
    protected void onSetupContent() {
        restoreContentView();
        list = new SystemMsgList(this);
        contentLayout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Subscribe
    public void onEventMainThread(SystemMsgListResultEvent e) {
        // A failure ends the list's loading state before the tip is shown.
        if (e.isSuccess()) {
            list.onResult(e);
        } else {
            list.finishLoading();
            showTip(e.GetMsg());
        }
    }

    /**
     * Static, so it reaches the activity only through getContext(), which bindItemView casts to
     * ActivityBase; it must be constructed with an ActivityBase.
     */
    static class SystemMsgList extends PagedListView<SystemMsgItem, SystemMsgItemView> {
        SystemMsgList(ActivityBase activity) {
            super(activity);
            addDividerHeader();
            setEmptyHint("暂无系统消息");
        }

        @Override
        public boolean isItemClickEnabled() {
            // The rows are for display only.
            return false;
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public SystemMsgItemView bindItemView(View view, SystemMsgItem item) {
            // Reuses a recycled SystemMsgItemView; otherwise a new one is built.
            SystemMsgItemView itemView = view instanceof SystemMsgItemView ? (SystemMsgItemView) view
                    : new SystemMsgItemView((ActivityBase) getContext());
            itemView.bindItem(item);
            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            // A fresh load means the messages are being read.
            if (start <= 0 && UserMgr.unReadCount != null) {
                // Later pages, with start above 0, leave the counter untouched.
                UserMgr.unReadCount.sys = 0;
            }
            MessageMgr.SystemMsgList(start, size);
        }
    }
}
