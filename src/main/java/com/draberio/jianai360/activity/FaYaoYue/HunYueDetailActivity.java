/*
 * Shows one marriage-pact record, identified by an int id passed in the launching intent, and lets
 * the user act on it. onCreate registers with EventBus, asks YueHuiManager for the detail and
 * shows a loading state. The detail result arrives as an event and showDetail rebuilds the screen
 * from it. The delete, dismiss, apply and accept results come back as events too. On success each
 * handler posts an IntPair of the record id and a code. Delete then closes the screen; the others
 * fetch the detail again. detailItem, set by showDetail, is the state that the dialog and the
 * handlers read.
 */
package com.draberio.jianai360.activity.FaYaoYue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.YaoYueDetailItem;
import com.draberio.jianai360.Event.HunYueAcceptResultEvent;
import com.draberio.jianai360.Event.HunYueApplyResultEvent;
import com.draberio.jianai360.Event.HunYueDeleteResultEvent;
import com.draberio.jianai360.Event.HunYueDetailResultEvent;
import com.draberio.jianai360.Event.HunYueDismissResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AvatarView;
import unnamed.ConfirmDialog;
import unnamed.HunYueDetailClickListener;
import unnamed.HunYueCancelDialogListener;
import unnamed.HunYueDissolveClickListener;
import unnamed.UserProfileClickListener;
import unnamed.UserProfileTapListener;
import unnamed.HunYueApplyClickListener;
import unnamed.IntPair;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.ViewUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HunYueDetailActivity extends ActivityCommon {
    /**
     * Read from the "id" extra and used for every detail request; it stays 0 when the intent
     * carries no extras.
     */
    int yueId;
    /**
     * Title-bar button whose caption also serves as the mode switch in showCancelDialog: "删除"
     * means delete, anything else means dissolve.
     */
    TextView actionButton;
    LinearLayout contentLayout2;
    /**
     * Attached to headerLayout rather than contentLayout, so it is tracked here and removed by
     * hand before a replacement is added.
     */
    View bottomButton;
    /**
     * Null until the first successful detail result; the result handlers and showCancelDialog read
     * its fields, so they rely on a detail having been shown first.
     */
    public YaoYueDetailItem  detailItem = null;

    /**
     * Puts the id under key "id", the same key onCreate reads back.
     */
    public static void start(Context context, int yueID) {
        Intent intent = new Intent();
        intent.setClass(context, HunYueDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", yueID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            yueId = bundle.getInt("id");

        // Registration comes before the request so the result event cannot arrive unheard;
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        YueHuiManager.GetHunYueDetail(yueId);
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {

        // Created hidden; only showActionButton makes it visible, once a loaded detail decides
        // which caption applies.
        actionButton = TextStyles.createTextView(this, 2, "解除");
        actionButton.setGravity(Gravity.CENTER);
        ViewUtil.setViewBackground(actionButton, DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, LayoutHelper.dimColor));
        View.OnClickListener listener = new HunYueDetailClickListener(this);
        RelativeLayout.LayoutParams paramsB = new RelativeLayout.LayoutParams(dpToPx(56), dpToPx(44));
        actionButton.setLayoutParams(paramsB);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(View.GONE);

        LayoutHelper.showMessageWithViews(this, titleBar, "婚约详情", new View[]{actionButton});
    }

    /**
     * Nothing in this class hides the button again. A later call only changes the caption, so the
     * last call in showDetail decides the mode.
     */
    void showActionButton(String caption) {
        actionButton.setText(caption);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * The caption decides the branch. For delete, a plain message is shown and isDelete=true is
     * passed to HunYueCancelDialogListener. For dismiss, the message names detailItem.sign, so
     * that branch needs sign to be non-null.
     */
    public void showCancelDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        boolean isDelete = false;
        if (actionButton.getText().toString().equals("删除")) {
            isDelete = true;
            dialog.setMessage("是否确定删除婚约？");
        } else {

            View vi = createInfoRow(HunYueDetailActivity.this
                    , "是否确定与",
                    detailItem.sign.nickName,
                    "解除婚约？");

            dialog.setMessage(vi);
        }
        dialog.setButtons(new String[]{"取消", "确定"}, new HunYueCancelDialogListener(this, isDelete));
        pushPage(dialog);
    }

    /**
     * The row uses the default horizontal orientation, so the three texts read as one sentence;
     * the middle one gets style 29 against 28 for the outer two.
     */
    public static View createInfoRow(ActivityBase context, String msg1, String msg2, String msg3) {
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(TextStyles.createTextView(context, 28, msg1), params);
        ll.addView(TextStyles.createTextView(context, 29, msg2), params);
        ll.addView(TextStyles.createTextView(context, 28, msg3), params);

        return ll;
    }

    @Subscribe
    public void onEventMainThread(HunYueDismissResultEvent event) {
        // On success the loading dialog is left up: the repeated detail request ends in the detail
        // handler, which hides it.
        if (event.isSuccess()) {
            YueHuiManager.GetHunYueDetail(yueId);
            // Posted with detailItem.id, the id of the record last shown, not yueId.
            EventBus.getDefault().post(new IntPair(detailItem.id, 5));
        } else {

            showTip(event.GetMsg());
            hideLoadingDialog();
        }
    }

    @Subscribe
    public void onEventMainThread(HunYueDeleteResultEvent event) {
        // Delete is the only success path that closes the screen instead of fetching the detail
        // again; the IntPair is posted before finish().
        if (event.isSuccess()) {
            EventBus.getDefault().post(new IntPair(detailItem.id, 2));
            finish();
        } else {
            showTip(event.GetMsg());
            hideLoadingDialog();
        }
    }

    @Subscribe
    public void onEventMainThread(HunYueApplyResultEvent event) {
        if (event.isSuccess()) {
            // Unlike the dismiss handler, this posts the IntPair before issuing the new detail
            // request.
            EventBus.getDefault().post(new IntPair(detailItem.id, 3));
            YueHuiManager.GetHunYueDetail(yueId);
        } else {
            showTip(event.GetMsg());
            hideLoadingDialog();
        }
    }

    @Subscribe
    public void onEventMainThread(HunYueAcceptResultEvent event) {
        if (event.isSuccess()) {
            EventBus.getDefault().post(new IntPair(detailItem.id, 6));
            YueHuiManager.GetHunYueDetail(yueId);
        } else {
            showTip(event.GetMsg());
            hideLoadingDialog();
        }
    }

    @Subscribe
    public void onEventMainThread(HunYueDetailResultEvent event) {
        // Hidden before the success check, so a failed load also clears the spinner and leaves
        // only the tip.
        hideLoadingDialog();
        if (event.isSuccess()) {
            showDetail(event.item);
        } else {
            showTip(event.GetMsg());
        }
    }

    void showDetail(YaoYueDetailItem item) {
        // Each refresh rebuilds the content from scratch so views do not stack up. The title-bar
        // button and bottomButton live outside contentLayout, so removeAllViews does not clear them.
        contentLayout.removeAllViews();

        // A fresh inner block for each refresh. It holds the user card, the letter and the hint or
        // status banners; the couple card and the applicant list go into contentLayout below it.
        contentLayout2 = new LinearLayout(this);

        contentLayout2.setOrientation(LinearLayout.VERTICAL);
        contentLayout2.setBackgroundColor(0xffffffff);

        contentLayout2.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(contentLayout2, param2);

        // Must be assigned before addMarriageLetter, which reads detailItem.uinfo instead of its
        // argument.
        detailItem = item;

        YaoYueDetailActivity.addUserCard(HunYueDetailActivity.this, item.uinfo, item.addTime, contentLayout2);
        addSimpleDivider(contentLayout2, Color.parseColor("#cccccc"), 0.5f);

        addMarriageLetter(item.contents);

        if (item.self > 0) {
            showActionButton("删除");
        }

        // Cleared here so that states other than 13 and 1 end up with no bottom button at all.
        if (bottomButton != null) {
            headerLayout.removeView(bottomButton);
            bottomButton = null;
        }
        // The checks run in order and stop at the first match. For example, state 13 with a
        // non-null sign shows the "申请中" button but no couple card, because the third branch is
        // never reached.
        if (item.state == 13) {
            updateBottomButton(true);
        } else if (item.state == 1) {
            updateBottomButton(false);
        } else if (item.state == 11 || item.state == 14 || item.sign != null) {
            addCoupleCard(this, detailItem.uinfo, detailItem.sign, contentLayout);

            // For the owner (self>0) this replaces the "删除" caption set above, so a signed pact
            // offers dissolve rather than delete.
            if (item.self > 0 || item.state == 14) {
                showActionButton("解除");
            }
        }

        // The applicant section appears for state 1 or for the owner. An empty applies array gives
        // the hint banner; otherwise a divider and the list follow. The else belongs to the inner
        // if.
        if (item.state == 1 || item.self > 0)
            if (item.applies.length == 0) {
                YaoYueDetailActivity.addHintBanner(this, "暂无人报名", contentLayout2);
            } else {
                addSimpleDivider(contentLayout2, Color.parseColor("#cccccc"), 0.5f);
                addAppliedUsers(item.applies);
            }

        // The status banner goes only to non-owners, and not in states 1 or 13, which already show
        // a bottom button.
        if (item.state != 1 && item.state != 13 && item.self == 0)
            YaoYueDetailActivity.addStatusBanner(this, item.state, contentLayout2);
    }

    /**
     * The list is added to contentLayout, after contentLayout2. For three applicants the title
     * reads "共3人愿与您签订婚约", and each row is followed by a divider inset 12dp on both sides.
     */
    void addAppliedUsers(ServerUserInfo[] applies) {
        TextView title = TextStyles.createStyledTextView(this, 10, "共" + applies.length + "人愿与您签订婚约",
                Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        title.setBackgroundColor(0xffffffff);
        contentLayout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34.5f)));

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        for (int i = 0; i < applies.length; i++) {
            addUserRow(this, applies[i], contentLayout);

            addDividerWithRightMargin(contentLayout, Color.parseColor("#cccccc"), 0.5f, DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12));
        }
    }

    /**
     * Builds a 48dp row: a 32dp avatar, the nickname, then the relative add time in a zero-width,
     * weight-1 view. That view takes the leftover width, so the time sits right-aligned just
     * before the fixed 50x30dp "同意" button at the end.
     */
    static void addUserRow(final ActivityBase context, final ServerUserInfo user, LinearLayout layout) {
        LinearLayout ll = new LinearLayout(context);

        ll.setGravity(Gravity.CENTER_VERTICAL);

        layout.addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        param.leftMargin = DisplayUtil.dpToPx(12);
        param.rightMargin = DisplayUtil.dpToPx(10);
        ll.addView(new AvatarView(context, user.avatar), param);

        ll.addView(TextStyles.createTextView(context, 25, user.nickName), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView reason = TextStyles.createStyledTextView(context, 8, DateUtils.relativeTimeAgo(user.addTime), Gravity.RIGHT);
        param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.weight = 1;
        ll.addView(reason, param);

        TextView button = TextStyles.createStyledTextView(context, 7, "同意", Gravity.CENTER);

        button.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#ff10caa5"), 2.5f));

        param = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(50), DisplayUtil.dpToPx(30));
        param.leftMargin = DisplayUtil.dpToPx(5);
        param.rightMargin = DisplayUtil.dpToPx(12);
        ll.addView(button, param);

        // The button and the row get separate listeners; Android dispatches a tap on the button to
        // the button's listener, not the row's.
        button.setOnClickListener(new HunYueDissolveClickListener(context, user));
        ll.setOnClickListener(new UserProfileClickListener(context, user));
    }

    /**
     * A fixed 120x120dp card with padding on the top and sides only. The avatar takes 55dp plus
     * 16dp margins above and below, 87dp in all. The weight-1 nickname fills the rest: 120 − 1.5 −
     * 87 = 31.5dp.
     */
    public static void addUserCard(ActivityBase context, ServerUserInfo user, LinearLayout layout) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.setPadding(DisplayUtil.dpToPx(1.5f), DisplayUtil.dpToPx(1.5f), DisplayUtil.dpToPx(1.5f), 0);
        ll.setBackground(createRoundedDrawableWithStroke(0xffffffff, 0, 0xfff2eeed, 1.5f));
        layout.addView(ll, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(120), DisplayUtil.dpToPx(120)));

        AvatarView avatar = new AvatarView(context, user.avatar);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
        param.setMargins(0, DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16));
        ll.addView(avatar, param);

        TextView nickname = TextStyles.createStyledTextView(context, 25, user.nickName, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        nickname.setBackgroundColor(0xfff2eeed);
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        param.weight = 1;
        ll.addView(nickname, param);

        ll.setOnClickListener(new UserProfileTapListener(context, user));
    }

    /**
     * Lays out one row: the first user's card, a middle column with the stamp and "已签订", then the
     * second user's card. The visual order follows the argument order. showDetail passes uinfo
     * first and sign second.
     */
    static public void addCoupleCard(ActivityBase context, ServerUserInfo maleUser, ServerUserInfo femaleUser, LinearLayout view) {
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundColor(0xffffffff);
        ll.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.bottomMargin = DisplayUtil.dpToPx(12);
        param.topMargin = DisplayUtil.dpToPx(12);
        view.addView(ll, param);

        LinearLayout ll2 = new LinearLayout(context);
        ll2.setOrientation(LinearLayout.VERTICAL);
        ll2.setGravity(Gravity.CENTER_HORIZONTAL);

        View badge = new View(context);
        badge.setBackgroundResource(R.drawable.electron_img_wishes_stamp);
        param = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(31.5f), DisplayUtil.dpToPx(29.5f));
        param.bottomMargin = DisplayUtil.dpToPx(3);
        ll2.addView(badge, param);

        ll2.addView(TextStyles.createStyledTextView(context, 26, "已签订", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Used only for the middle column, giving 7dp gaps on each side between it and the two
        // cards.
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.rightMargin = param.leftMargin = DisplayUtil.dpToPx(7);

        addUserCard(context, maleUser, ll);
        ll.addView(ll2, param);
        addUserCard(context, femaleUser, ll);


    }

    /**
     * Pinned 60dp high to the bottom of headerLayout. pending=true gives a "申请中" tip with no click
     * listener; false gives a "签订婚约" tip wired to HunYueApplyClickListener.
     */
    void updateBottomButton(boolean pending) {
        if (bottomButton != null)
            headerLayout.removeView(bottomButton);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60));
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

        if (!pending) {
            bottomButton = createDarkTipView("签订婚约");
            bottomButton.setOnClickListener(new HunYueApplyClickListener(this));
        } else
            bottomButton = createBlackTipView("申请中");
        headerLayout.addView(bottomButton, param);
    }

    /**
     * Picks one of two templates by detailItem.uinfo.sex == 1. Each template has seven %s slots,
     * filled in order from letter[0] to letter[6]. So letter needs at least seven entries or
     * indexing throws, extra entries are ignored, and a null entry prints as "null".
     */
    void addMarriageLetter(String[] letter) {
        TextView texthead = TextStyles.createTextView(this, 4, "【" + detailItem.uinfo.nickName + "的婚约书】");
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The heading's left margin is 6dp while the body below uses 12dp.
        param.setMargins(DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(0));
        contentLayout2.addView(texthead, param);

        String formatStr = "";

        if (detailItem.uinfo.sex == 1) {
            formatStr = "蒹葭苍苍，白露为霜。\n" +
                    "所谓伊人，在水一方。\n" +
                    "期望在水一方的你，人品%s，性格%s，我对你经济实力的要求不高，但还是期望%s，我希望你外表%s，虽然身高不是距离，年龄不是问题，但是还是希望你的年龄%s，如果交往后觉得彼此合适，能快乐的生活在一起，我愿给你一辈子的依靠，我期望在%s能步入婚姻的殿堂。\n" +
                    "当然，如果%s。\n" +
                    "我的伊人，你在何方？\n" +
                    "溯洄从之，道阻且长。\n" +
                    "溯游从之，宛在水中央。";
        } else {
            formatStr = "凄凄复凄凄，嫁娶不须啼。\n" +
                    "愿得一人心，白首不相离。\n" +
                    "期望能伴我白头的你，人品%s，性格%s，我对你经济实力的要求不高，但还是期望%s，我希望你外表%s，虽然身高不是距离，年龄不是问题，但是还是希望你的年龄%s，如果遇到合适的你，我愿为你洗手作羹汤，愿做供你疲惫时歇息的港湾，我期望在%s能步入婚姻的殿堂。\n" +
                    "当然，如果%s。\n" +
                    "你是伴我白头的人吗？\n" +
                    "期待遇见，期待爱。\n" +
                    "期待你，期待白首不相离。";

        }
        String contentStr = String.format(formatStr,
                letter[0]
                , letter[1]
                , letter[2]
                , letter[3]
                , letter[4]
                , letter[5]
                , letter[6]);
        TextView content = TextStyles.createTextView(this, 23, contentStr);


        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), 0);
        contentLayout2.addView(content, param);
    }

    @Override
    protected void onSetupContent() {
        // A grey backdrop, so the white blocks added by showDetail and the couple card read as
        // separate panels.
        contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }
}
