/*
 * Builds one row of an invitation message list for a single YueHuiMsgItem. The constructor first
 * lays out the sender header through buildContent, then adds a divider, a 34 dp action bar holding
 * decline and accept buttons split by a thin separator, and a closing divider. The header shows
 * the avatar, nickname, sex icon, an optional VIP badge, the relative time of the message and a
 * prompt line naming the date type. Taps on the avatar, the decline button and the accept button
 * go to YueHuiSenderClickListener, DeclineClickListener and AcceptClickListener, each given this
 * view and the message.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.Entity.YueHuiMsgItem;
import com.draberio.jianai360.activity.ActivityBase;

class YueHuiMsgView extends LinearLayout{
    void buildContent(ActivityBase atvt, YueHuiMsgItem ent){
        RelativeLayout header = new RelativeLayout(atvt);
        this.addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);

        AvatarView avatar = new AvatarView(atvt, ent.uinfo.avatar);
        // Id 101 lets the info area's RIGHT_OF rule place it beside the avatar.
        avatar.setId(101);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(6);
        header.addView(avatar, lp);

        LinearLayout infoArea = new LinearLayout(atvt);
        infoArea.setOrientation(LinearLayout.VERTICAL);
        lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        // Aligning with both the parent's right edge and the avatar's right side stretches the
        // info area across the rest of the header.
        lp.addRule(RelativeLayout.RIGHT_OF, avatar.getId());
        lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        header.addView(infoArea, lp);

        LinearLayout nameLayout = new LinearLayout(atvt);
        nameLayout.setId(102);
        nameLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llp.leftMargin = DisplayUtil.dpToPx(10);
        llp.rightMargin = DisplayUtil.dpToPx(12);
        llp.bottomMargin = DisplayUtil.dpToPx(8);
        infoArea.addView(nameLayout, llp);

        TextView text1 = TextStyles.createTextView(atvt, 4, ent.uinfo.nickName);
        llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.rightMargin = DisplayUtil.dpToPx(2);
        nameLayout.addView(text1, llp);

        View sexView = new View(atvt);
        sexView.setBackgroundResource(Sex.ToResId(ent.uinfo.sex));
        nameLayout.addView(sexView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12)));

        // The VIP badge is added only when vip is above zero, so a plain user's name row holds
        // just the nickname, sex icon and time.
        if (ent.uinfo.vip > 0) {
            View vip = new View(atvt);
            vip.setBackgroundResource(VIPLevel.ToResId2(ent.uinfo.vip, ent.uinfo.vipYear));
            llp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
            llp.leftMargin = DisplayUtil.dpToPx(2);
            nameLayout.addView(vip, llp);
        }

        text1 = TextStyles.createStyledTextView(atvt, 8,  DateUtils.relativeTimeAgo(ent.addtime), Gravity.RIGHT);
        // Width 0 with weight 1 gives the time text all the width left in the name row, and RIGHT
        // gravity pushes it to the row's end.
        llp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        llp.weight = 1.0f;
        nameLayout.addView(text1, llp);

        LinearLayout line = new LinearLayout(atvt);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llp.leftMargin = DisplayUtil.dpToPx(12);
        infoArea.addView(line, llp);

        text1 = TextStyles.createTextView(atvt, 12, "想邀请你一起");
        llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        line.addView(text1, llp);

        text1 = TextStyles.createTextView(atvt, 36, DateType.ToName(ent.yy_type));
        // The same LayoutParams object from the prompt text is reused for the date type text; both
        // wrap their content.
        line.addView(text1, llp);

        avatar.setOnClickListener(new YueHuiSenderClickListener(this, atvt, ent));
    }

    public YueHuiMsgView(ActivityBase atvt, YueHuiMsgItem ent) {
        super(atvt);
        this.setOrientation(LinearLayout.VERTICAL);

        buildContent(atvt, ent);
        atvt.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

        LinearLayout llayout = new LinearLayout(atvt);
        llayout.setGravity( Gravity.CENTER_VERTICAL);
        this.addView(llayout, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34)));

        // createActionButton adds its container to llayout itself, so call order sets the layout:
        // decline on the left, then the separator, then accept on the right.
        View bar = createActionButton(atvt, R.mipmap.ic_rebu, 25, "拒绝", llayout);
        View div = new View(atvt);
        div.setBackgroundColor(Color.parseColor("#cccccc"));
        // dpToPx receives 0.5f here, making a hairline separator 22 dp tall.
        llayout.addView(div, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(22)));

        View bar2 = createActionButton(atvt, R.drawable.ic_huoxing, 31, "同意", llayout);

        atvt.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

        bar.setOnClickListener(new DeclineClickListener(this, ent));
        bar2.setOnClickListener(new AcceptClickListener(this, atvt, ent));
    }

    /**
     * Builds a weighted action button inside parent and returns its container, so the whole cell,
     * icon and label together, receives the click listener.
     */
    View createActionButton(ActivityBase atvt, int icon, int style, String text, LinearLayout parent) {
        LinearLayout ll = new LinearLayout(atvt);
        ll.setGravity( Gravity.CENTER);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        // Each button takes width 0 with weight 1, so the two share the bar equally, apart from
        // the separator's width.
        llp.weight = 1.0f;
        parent.addView(ll, llp);

        View v = new View(atvt);
        v.setBackgroundResource(icon);
        llp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
        llp.rightMargin = DisplayUtil.dpToPx(5);
        ll.addView(v, llp);

        TextView t = TextStyles.createTextView(atvt, style, text);
        ll.addView(t, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return ll;
    }
}
