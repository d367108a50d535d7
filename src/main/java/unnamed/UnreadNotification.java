/*
 * Models a count update for the types 11 to 21 handled below. The constructor stores the count
 * into the matching field of the shared UserMgr.unReadCount. The four overrides then map the type
 * to a tray intent, tray text, in-app bar and bar click target. Types 18, 19 and 20 share one
 * counter and one screen, and types 18 to 21 get a tray notification but no in-app bar.
 */
package unnamed;

import android.content.Intent;

import com.draberio.jianai360.Entity.UnReadCountData;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Main.MyYueHuiActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;
import com.draberio.jianai360.activity.msg.MyContactActivity;
import com.draberio.jianai360.activity.msg.MyRewardActivity;
import com.draberio.jianai360.activity.msg.MyTopicsActivity;
import com.draberio.jianai360.activity.msg.RecentVisitorActivity;
import com.draberio.jianai360.activity.msg.SystemMsgActivity;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

public class UnreadNotification extends NotificationMessage {
    /**
     * Count taken from the push's number field, also filled into the texts.
     */
    public int count;

    public UnreadNotification(int type, int count, int totalCount) {
        this.type = type;
        this.count = count;

        // Writes into state shared with the rest of the app, so building this object alone changes
        // the unread counters, even if it is never shown.
        UnReadCountData counts = UserMgr.unReadCount;
        // The handler passes -1 when msg_total_unread is absent, so a negative value leaves the
        // stored total untouched, while 0 does reset it.
        if (totalCount >= 0)
            counts.msgTotal = totalCount;
        // Any type outside 11 to 21 only sets type and count.
        switch (type) {
            case 11:
                counts.lianxi = count;
                break;
            case 12:
                counts.shang = count;
                break;
            case 13:
                counts.topic_comment_me = count;
                break;
            case 14:
                counts.topic_my_attention = count;
                break;
            case 15:
                counts.visit = count;
                break;
            case 16:
                counts.like = count;
                break;
            case 17:
                counts.sys = count;
                break;
            // Three types share the hb counter, so whichever of them arrives last overwrites the
            // others' count.
            case 18:
            case 19:
            case 20:
                counts.hb = count;
                break;
            case 21:
                counts.yue = count;
                break;
        }
    }

    @Override
    public Intent getIntent() {
        // Used for the tray notification; a null result, for any type not listed, makes the
        // handler skip it.
        Intent intent = null;
        switch (type) {
            case 16:
                intent = UserOfLikeActivity.createIntent(MainActivity.instance, 0);
                break;
            case 15:
                intent = RecentVisitorActivity.createIntent(MainActivity.instance, 0);
                break;
            case 17:
                intent = new Intent(MainActivity.instance, SystemMsgActivity.class);
                break;
            case 12:
                intent = MyRewardActivity.createIntent(MainActivity.instance, 0);
                break;
            case 11:
                intent = MyContactActivity.createIntent(MainActivity.instance, 0);
                break;
            case 13:
                intent = MyTopicsActivity.createIntent(MainActivity.instance, 0);
                break;
            case 14:
                intent = MyTopicsActivity.createIntent(MainActivity.instance, 1);
                break;
            // Types 18, 19 and 20 open the same screen with the same argument.
            case 18:
                intent = MyHongBaosActivity.createIntent(MainActivity.instance, false);
                break;
            case 19:
                intent = MyHongBaosActivity.createIntent(MainActivity.instance, false);
                break;
            case 20:
                intent = MyHongBaosActivity.createIntent(MainActivity.instance, false);
                break;
            case 21:
                intent = MyYueHuiActivity.createIntent(MainActivity.instance, false);
                break;
        }
        return intent;
    }

    @Override
    public String getText() {
        // Each text fills the count into its placeholder; for example, type 15 with count 4 puts 4
        // at the start. Type 14 ignores the count, and unlisted types keep the initial value.
        String text = "";
        switch (type) {
            case 11:
                text = String.format("%d人查看了您的联系方式，去看看吧", count);
                break;
            case 15:
                text = String.format("%d人来偷偷看过您，去看看TA是谁吧", count);
                break;
            case 17:
                text = String.format("您收到了%d条系统消息", count);
                break;
            case 12:
                text = String.format("您的心情/相册/私密照收到了%d条新的打赏", count);
                break;
            case 13:
                text = String.format("您的话题收到了%d条新评论", count);
                break;
            case 14:
                text = String.format("您关注的话题有新评论");
                break;
            case 16:
                text = String.format("%d人将您列为喜欢的人，不要错过TA哦", count);
                break;
            case 20:
                text = String.format("您的索红包收到了%d条新的打赏", count);
                break;
            case 19:
                text = String.format("%d人抢到了您的红包", count);
                break;
            case 18:
                text = String.format("%d人找您要密码", count);
                break;
            case 21:
                text = String.format("%d人报名了您的邀约", count);
                break;

        }
        return text;
    }

    @Override
    public NoticeBar getCard() {
        NoticeBar bar = null;
        String text = null;

        // Types 13 and 14 share one fixed-icon bar with a combined text and never use userInfo.
        if (type == 13
                || type == 14)
            return new NoticeBar(DisplayUtil.getActivity(), R.drawable.ic_activity_comment, "您发布或关注的话题有新消息");

        switch (type) {
            case 16:
                text = "将您列为喜欢的人";
                break;
            case 15:
                text = "查看了您的个人资料";
                break;
            case 17:
                text = "您收到一条系统消息, 请及时查看";
                break;
            case 12:
                text = "打赏了您的动态";
                break;
            case 11:
                text = "查看了您的联系方式";
                break;
        }

        // Only types 11, 12, 15, 16 and 17 reach here with text; the others, including 18 to 21,
        // return null, so no in-app bar appears for them.
        if (text != null) {
            // Without sender info, the bar falls back to a fixed drawable and a fixed name.
            if (userInfo != null)
                bar = new NoticeBar(DisplayUtil.getActivity(), userInfo.avatar,
                        userInfo.nickName, text);
            else
                bar = new NoticeBar(DisplayUtil.getActivity(), R.drawable.ic_no_face,
                        "示例官方", text);
        }
        return bar;
    }

    @Override
    public Intent getClickIntent() {
        // Mirrors getIntent for types 11 to 17 but uses the foreground activity as context. Types
        // 18 to 21 need no entry because getCard returns no bar for them.
        Intent intent = null;
        ActivityBase activity = DisplayUtil.getActivity();
        switch (type) {
            case 11:
                intent = MyContactActivity.createIntent(activity, 0);
                break;
            case 15:
                intent = RecentVisitorActivity.createIntent(activity, 0);
                break;
            case 17:
                intent = new Intent(activity, SystemMsgActivity.class);
                break;
            case 12:
                intent = MyRewardActivity.createIntent(activity, 0);
                break;
            case 13:
                intent = MyTopicsActivity.createIntent(activity, 0);
                break;
            case 14:
                intent = MyTopicsActivity.createIntent(activity, 1);
                break;
            case 16:
                intent = UserOfLikeActivity.createIntent(activity, 0);
                break;
        }
        return intent;
    }
}
