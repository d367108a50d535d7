/*
 * Stacks four 48dp titled rows, for topics, contacts, rewards and system messages, each with its
 * own click listener. Every onResume rewrites each row's value from UserMgr.unReadCount. A
 * positive count becomes a "条新消息" text and any other count an empty value.
 */
package com.draberio.jianai360.activity.msg;

import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.UnReadCountData;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.MyContactClickListener;
import unnamed.LabeledRow;
import unnamed.LayoutHelper;
import unnamed.RelatedMyTopicsClickListener;
import unnamed.MyRewardClickListener;
import unnamed.SystemMsgClickListener;

/**
 * "与我相关": one row per message list, each showing its unread count.
 */
public class RelatedToMeActivity extends ActivityCommon {
    LabeledRow topicsRow;
    LabeledRow contactRow;
    LabeledRow rewardRow;
    LabeledRow systemRow;

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "与我相关");
    }

    @Override
    protected void onSetupContent() {
        // Top margins are 12, 12, 0 and 12 dp: the reward row sits directly under the contact row,
        // and the other rows are separated by a 12dp gap.
        topicsRow = addRow("我的话题", 12);
        topicsRow.setOnClickListener(new RelatedMyTopicsClickListener(this));
        contactRow = addRow("联系我的人", 12);
        contactRow.setOnClickListener(new MyContactClickListener(this));
        rewardRow = addRow("我的打赏", 0);
        rewardRow.setOnClickListener(new MyRewardClickListener(this));
        systemRow = addRow("系统消息", 12);
        systemRow.setOnClickListener(new SystemMsgClickListener(this));
    }

    LabeledRow addRow(String title, int marginTopDp) {
        LabeledRow row = new LabeledRow(this, title, 12, 12);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48));
        lp.topMargin = dpToPx(marginTopDp);
        contentLayout.addView(row, lp);
        return row;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The row listeners clear their counters, so coming back shows the rest.
        UnReadCountData counts = UserMgr.unReadCount;
        // With no counts object, the rows keep the values they showed before.
        if (counts != null) {
            // The topics row sums two counters, e.g. 2 comments and 1 attention show 3条新消息.
            topicsRow.setValue(countText(counts.topic_comment_me + counts.topic_my_attention));
            contactRow.setValue(countText(counts.lianxi));
            rewardRow.setValue(countText(counts.shang));
            systemRow.setValue(countText(counts.sys));
        }
    }

    static String countText(int count) {
        // A zero or negative count gives an empty string, which clears a value shown earlier.
        return count > 0 ? count + "条新消息" : "";
    }
}
