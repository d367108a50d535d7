/*
 * Member account page. Each onResume rebuilds the whole content from UserMgr.currentUser.vip: a
 * teal header with the VIP card and action buttons, a caption for members, and a
 * MemberPrivilegeView. For members, buildVipCard requests VIPManager.VIPStatus(). The
 * VIPStatusInfoResultEvent reply stores the status in VIPManager.vipStatus and fills vipInfoLayout
 * with expiry rows through showVipInfo. EventBus registration lasts from onCreate to onDestroy.
 */
package com.draberio.jianai360.activity.myAccount;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.Entity.VIPStatusInfo;
import com.draberio.jianai360.Event.VIPStatusInfoResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.BecomeVip2Click;
import unnamed.BecomeVipClick;
import unnamed.BecomeVipNextClick;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.MemberPrivilegeView;
import unnamed.MyAccountDialogClick;
import unnamed.StyledTextFactory;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.view.Gravity;

public class MyAccountActivity extends ActivityCommon {
    MemberPrivilegeView memberPrivilegeView;
    /**
     * Snapshot of the user's VIP level taken at each rebuild; the card, buttons and privilege view
     * all read it.
     */
    public int vipLevel = 0;
    /**
     * Replaced by buildVipCard on every rebuild. showVipInfo dereferences it, so that method
     * depends on buildVipCard having run, which is also where the status request is sent.
     */
    LinearLayout vipInfoLayout;
    /**
     * Shared by both text views of every expiry row.
     */
    LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        // The page is rebuilt on each resume so a purchase made on another screen shows on return.
        refreshView();
    }

    /**
     * Left empty because all content is built in refreshView.
     */
    @Override
    protected void onSetupContent() {
    }

    void refreshView() {
        // Clears the previous build so repeated resumes do not stack views.
        this.contentLayout.removeAllViews();
        this.vipLevel = UserMgr.currentUser.vip;
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.parseColor("#10caa5"));
        this.contentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Must run before any status reply arrives, because it creates vipInfoLayout and sends the
        // status request for members.
        FrameLayout cardLayout = buildVipCard();
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.topMargin = DisplayUtil.dpToPx(17);
        params3.leftMargin = DisplayUtil.dpToPx(12);
        layout.addView(cardLayout, params3);
        LinearLayout buttonLayout = buildActionButtons();
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.rightMargin = DisplayUtil.dpToPx(12);
        params4.topMargin = DisplayUtil.dpToPx(13);
        // Buttons are pinned to the top right, over the header beside the card.
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layout.addView(buttonLayout, params4);
        // The caption only appears for levels above 0.
        if (this.vipLevel > 0) {
            addSimpleDivider(this.contentLayout, Color.parseColor("#cccccc"), 0.5f);
            TextView textView = TextStyles.createStyledTextView(this, 25, "您是VIP" + this.vipLevel + "会员，可以享受以下功能：", 16);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
            labelParams.leftMargin = DisplayUtil.dpToPx(12);
            this.contentLayout.addView(textView, labelParams);
        }
        // Always added, with the level deciding its content.
        this.memberPrivilegeView = new MemberPrivilegeView(this, this.vipLevel);
        this.contentLayout.addView(this.memberPrivilegeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Subscribe
    public void onEventMainThread(VIPStatusInfoResultEvent event) {
        if (event.isSuccess()) {
            // Stored globally before showVipInfo reads it back.
            VIPManager.vipStatus = event.item;
            showVipInfo();
        } else {
            showTip(event.GetMsg());
        }
    }

    /**
     * One line of province name followed by "(date到期)". Passing an empty province leaves only the
     * date part.
     */
    LinearLayout buildExpiryRow(String province, int endTime) {
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(TextStyles.createTextView(this, 76, province), this.wrapParams);
        layout.addView(TextStyles.createTextView(this, 76, "(" + DateUtils.formatDate(endTime) + "到期)"), this.wrapParams);
        return layout;
    }

    void showVipInfo() {
        this.vipInfoLayout.removeAllViews();
        VIPStatusInfo status = VIPManager.vipStatus;
        // A null status leaves the info area empty.
        if (status != null) {
            // Level 1 lists per-province entries, and the first entry is read unconditionally. A
            // second entry adds a row with a 2 dp top margin. With three or more entries, only two
            // rows show plus a "全部 >" link that opens a dialog.
            if (status.vip == 1) {
                this.vipInfoLayout.addView(buildExpiryRow(City.GetProvinceName(status.vip1s[0].province), status.vip1s[0].endtime));
                if (status.vip1s.length > 1) {
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.topMargin = DisplayUtil.dpToPx(2);
                    this.vipInfoLayout.addView(buildExpiryRow(City.GetProvinceName(status.vip1s[1].province), status.vip1s[1].endtime), rowParams);
                    // The cast holds because buildVipCard added vipInfoLayout to a FrameLayout
                    // with FrameLayout params; the added 5 dp bottom margin makes room under the
                    // link.
                    if (status.vip1s.length > 2) {
                        TextView textView = TextStyles.createTextView(this, 30, "全部 >");
                        textView.setPadding(0, DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(2));
                        this.vipInfoLayout.addView(textView);
                        textView.setOnClickListener(new MyAccountDialogClick(this));
                        ((FrameLayout.LayoutParams) this.vipInfoLayout.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(5);
                    }
                }
            } else if (status.vip > 1) {
                // Levels above 1 show a single expiry date with no province.
                this.vipInfoLayout.addView(buildExpiryRow("", status.vip_endtime));
            }
        }
    }

    FrameLayout buildVipCard() {
        FrameLayout cardLayout = new FrameLayout(this);
        View cardBackground = new View(this);
        // The card image depends on level and vipYear, and its width depends on vipYear alone.
        // Both text blocks below are offset from that width.
        cardBackground.setBackgroundResource(VIPLevel.ToResId(this.vipLevel, UserMgr.currentUser.vipYear));
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth(UserMgr.currentUser.vipYear)), DisplayUtil.dpToPx(VIPLevel.VipHeight()));
        cardLayout.addView(cardBackground, bgParams);
        TextView vipText = TextStyles.createTextView(this, 2, "您暂未开通VIP会员");
        if (this.vipLevel > 0) {
            vipText.setText("您已开通VIP" + this.vipLevel + "会员");
        }
        FrameLayout.LayoutParams vipTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Text starts 5 dp to the right of the card image.
        vipTextParams.leftMargin = bgParams.width + DisplayUtil.dpToPx(5);
        vipTextParams.topMargin = DisplayUtil.dpToPx(0.5f);
        cardLayout.addView(vipText, vipTextParams);
        this.vipInfoLayout = new LinearLayout(this);
        this.vipInfoLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        infoParams.leftMargin = bgParams.width + DisplayUtil.dpToPx(5);
        infoParams.topMargin = DisplayUtil.dpToPx(23.5f);
        infoParams.bottomMargin = DisplayUtil.dpToPx(20);
        cardLayout.addView(this.vipInfoLayout, infoParams);
        // Non-members get a fixed promo line. Members trigger the asynchronous status request,
        // whose reply fills this layout.
        if (this.vipLevel == 0) {
            this.vipInfoLayout.addView(TextStyles.createTextView(this, 30, "会员可享受11项专属优质服务"));
        } else {
            VIPManager.VIPStatus();
        }
        return cardLayout;
    }

    LinearLayout buildActionButtons() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Level 0 gets an 80 dp open button. Level 3 gets renew only. Every other level gets renew
        // and upgrade, 10 dp apart and 45 dp wide each.
        if (this.vipLevel == 0) {
            TextView openBtn = StyledTextFactory.createRedLabel(this, "开通会员");
            layout.addView(openBtn, new ViewGroup.LayoutParams(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(30)));
            openBtn.setOnClickListener(new BecomeVipClick(this));
        } else {
            TextView renewBtn = StyledTextFactory.createRedLabel(this, "续费");
            renewBtn.setOnClickListener(new BecomeVip2Click(this));
            if (this.vipLevel == 3) {
                layout.addView(renewBtn, new ViewGroup.LayoutParams(DisplayUtil.dpToPx(45), DisplayUtil.dpToPx(30)));
            } else {
                layout.addView(renewBtn, new ViewGroup.LayoutParams(DisplayUtil.dpToPx(45), DisplayUtil.dpToPx(30)));
                TextView upgradeBtn = StyledTextFactory.createRedLabel(this, "升级");
                upgradeBtn.setOnClickListener(new BecomeVipNextClick(this));
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(45), DisplayUtil.dpToPx(30));
                btnParams.leftMargin = DisplayUtil.dpToPx(10);
                layout.addView(upgradeBtn, btnParams);
            }
        }
        return layout;
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, this.titleBar, "会员");
    }
}
