/*
 * Shows one invitation's details and lets the viewer act on it. start() puts the id into the
 * intent extras, and onCreate reads it, registers on EventBus and starts a refresh. onDataRefresh
 * asks YueHuiManager for the detail, and the YaoYueDetailResultEvent subscriber hands the item to
 * showDetail, which rebuilds contentLayout. When the item's self flag is positive, a title-bar
 * button offers ending or deleting; otherwise a bottom bar pinned to headerLayout offers applying,
 * chatting or a status message. Each action's result comes back as its own EventBus event, and
 * those handlers read the detailItem and bottomBar fields that showDetail sets.
 */
package com.draberio.jianai360.activity.FaYaoYue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DatePayType;
import com.draberio.jianai360.Entity.DateStatus;
import com.draberio.jianai360.Entity.DateTimeType;
import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.YaoYueDetailItem;
import com.draberio.jianai360.Event.YaoYueApplyResultEvent;
import com.draberio.jianai360.Event.YaoYueDeleteResultEvent;
import com.draberio.jianai360.Event.YaoYueDetailResultEvent;
import com.draberio.jianai360.Event.YaoYueFinishResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AvatarView;
import unnamed.BannerPhotoView;
import unnamed.ConfirmDialog;
import unnamed.FormLayout;
import unnamed.YaoYueDetailClickListener;
import unnamed.YaoYueCancelDialogListener;
import unnamed.YaoYueApplyClickListener;
import unnamed.YaoYueChatClickListener;
import unnamed.YaoYueProfileClickListener;
import unnamed.YaoYuePhotoClickListener;
import unnamed.IntPair;
import unnamed.YueHuiItemView;
import unnamed.UserInfoRowView;
import unnamed.UserInfoDetailView;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import unnamed.ViewUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YaoYueDetailActivity extends ActivityCommon {

    /**
     * Any Context works here, because it is used only to build the intent and call startActivity;
     * the id goes under the "id" key that onCreate reads back.
     */
    public static void start(Context ec, int id) {
        Intent intent = new Intent();
        intent.setClass(ec, YaoYueDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        ec.startActivity(intent);
    }

    /**
     * Set only by showDetail. The delete and finish handlers read its id, and the button that
     * triggers those actions is made visible only inside showDetail.
     */
    public YaoYueDetailItem detailItem = null;
    /**
     * Stays 0 when the intent carries no extras, and that 0 is then what onDataRefresh requests.
     */
    int yaoYueId;
    /**
     * The bar currently added to headerLayout, or null before the first one. Its null state
     * selects 20dp or 80dp of bottom spacing in showDetail and addApplicantAvatars, and the bar
     * itself is 60dp tall.
     */
    View bottomBar;
    TextView actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            yaoYueId = bundle.getInt("id");
        }
        // Registered before the first refresh so that the detail result event posted for the load
        // is delivered to this activity.
        EventBus.getDefault().register(this);

        refreshView.refresh(true, 0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering further result events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {
        // Starts hidden and labelled "结束". showDetail or the finish handler relabels it, and
        // showConfirmDialog later reads that label to decide which action a confirmation means.
        actionButton = TextStyles.createTextView(this, 2, "结束");
        actionButton.setGravity(Gravity.CENTER);
        ViewUtil.setViewBackground(actionButton, DisplayUtil.createColorStateDrawable(0, LayoutHelper.dimColor));
        RelativeLayout.LayoutParams actionButtonLayout = new RelativeLayout.LayoutParams(dpToPx(56), dpToPx(44));
        actionButton.setLayoutParams(actionButtonLayout);
        actionButton.setOnClickListener(new YaoYueDetailClickListener(this));
        actionButton.setVisibility(View.GONE);

        LayoutHelper.showMessageWithViews(this, titleBar, "邀约详情", new View[]{actionButton});
    }

    @Override
    protected void onLayoutReady() {
        scrollToTop();
    }

    public void showActionButton(String title) {
        actionButton.setText(title);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * The delete-or-end choice is taken purely from the button's current text. Any text other than
     * "删除" means ending, and the resulting flag goes to YaoYueCancelDialogListener together with
     * this activity.
     */
    public void showConfirmDialog() {
        boolean delete = true;
        ConfirmDialog dialog = new ConfirmDialog(this);
        if (actionButton.getText().toString().equals("删除")) {
            delete = true;
            dialog.setTitleAndMessage("是否确定删除该条邀约？", "删除后无法恢复");
        } else {
            delete = false;
            dialog.setTitleAndMessage("是否确定结束本次邀约？", "结束后无法恢复");
        }
        dialog.setButtons(new String[]{"取消", "确定"}, new YaoYueCancelDialogListener(this, delete));
        pushPage(dialog);
    }

    @Subscribe
    public void onEventMainThread(YaoYueDeleteResultEvent event) {
        hideLoadingDialog();
        if (event.isSuccess()) {
            // Posts the invitation id with code 2 for other subscribers, then closes the page,
            // since the invitation no longer exists to display.
            EventBus.getDefault().post(new IntPair(detailItem.id, 2));
            finish();
        } else {
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(YaoYueFinishResultEvent event) {
        hideLoadingDialog();
        if (event.isSuccess()) {
            // Marks the item locally as state 3, one of the states showDetail treats as deletable.
            // The button then becomes "删除" without a reload, so a second tap offers deletion.
            EventBus.getDefault().post(new IntPair(detailItem.id, 4));
            detailItem.state = 3;
            showActionButton("删除");
        } else {
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onSetupContent() {
        setupRefreshView();
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setGravity(Gravity.LEFT);
    }

    @Override
    public void onDataRefresh() {
        // Only sends the request. The item is not returned here; it arrives through the
        // YaoYueDetailResultEvent subscriber below.
        YueHuiManager.GetYaoYueDetail(yaoYueId);
    }

    @Subscribe
    public void onEventMainThread(YaoYueDetailResultEvent event) {
        // Called before the success check, so the refresh indicator stops on failures too.
        stopRefresh();
        if (event.isSuccess()) {
            showDetail(event.item);
        } else {
            showTip(event.GetMsg());
        }
    }

    /**
     * Rebuilds the page from scratch on every load: it clears contentLayout and re-adds the user
     * row, detail block, optional photos, state row, then either applicant avatars or a spacer.
     * Later updateBottomButton calls replace earlier ones. For example, self 0, applied 1 and
     * state 5 first installs the "已报名" chat bar, and then the status check below replaces it with
     * a message bar.
     */
    void showDetail(YaoYueDetailItem detailItem) {
        this.detailItem = detailItem;
        contentLayout.removeAllViews();

        addUserRow(this, detailItem.uinfo, detailItem.addTime, contentLayout);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        addDetailInfo(this, detailItem);

        if (detailItem.smallPhotos.length > 0) {
            addPhotos(this, detailItem.smallPhotos);
        }

        // Owner path: only the title-bar button is configured here, and the bottom bar is left to
        // the status check below.
        if (detailItem.self > 0) {
            // the owner can delete the invitation in these states, otherwise end it
            if (detailItem.state == 3 || detailItem.state == 10 || detailItem.state == 2) {
                showActionButton("删除");
            } else {
                showActionButton("结束");
            }
        } else {
            // A non-owner who already applied gets the chat bar. Otherwise the apply bar appears
            // only in state 1, and any other state leaves the bottom bar to the status check.
            if (detailItem.applied == 1) {
                updateBottomButton(true, "已报名");
            } else {
                if (detailItem.state == 1) {
                    updateBottomButton(false, "我要报名");
                }
            }
        }

        // any other state shows its status message at the bottom
        if (detailItem.state != 1 && detailItem.state != 2
                && detailItem.state != 13
                && detailItem.state != 3
                && detailItem.state != 10) {
            // Runs after the branches above, so for these states the status text from
            // DateStatus.ToYueHuiMsg overrides any apply or chat bar just added, even for the
            // owner.
            updateBottomButton(true, DateStatus.ToYueHuiMsg(detailItem.state));
        }

        addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 20);
        // Receives the applicant count as well as the state and end time, so the row can reflect
        // how many have applied.
        YueHuiItemView.addStateRow(this, contentLayout, detailItem.state, detailItem.endTime, detailItem.applies.length);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        if (detailItem.applies.length > 0) {
            View arrowView = new View(this);
            arrowView.setBackgroundResource(R.drawable.notice_gray_arrow);
            LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(7), DisplayUtil.dpToPx(5.5f));
            // Centres the 7dp arrow under 75% of the screen width by subtracting half its width in
            // pixels, using integer division. The negative top margin of its own 5.5dp height
            // lifts it up over the divider line just added.
            alp.leftMargin = (int) (this.getScreenSize().x * 0.75) - DisplayUtil.dpToPx(7) / 2;
            alp.topMargin = -DisplayUtil.dpToPx(5.5f);
            contentLayout.addView(arrowView, alp);
            addApplicantAvatars(this, detailItem.applies);
        } else {
            View v = new View(this);
            v.setBackgroundColor(Color.parseColor("#f0f0f0"));
            // Without applicants, this grey spacer keeps the bottom clear: 80dp when a bottom bar
            // exists, otherwise 20dp.
            contentLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(bottomBar == null ? 20 : 80)));
        }
    }

    /**
     * Swaps in a 60dp bar aligned to the bottom of headerLayout. When isTip is false, the label is
     * always "我要报名" whatever name is passed, and taps go to the apply listener. "已报名" gives a chat
     * bar, and any other text gives a grey bar with a white rounded button that has no click
     * listener.
     */
    void updateBottomButton(boolean isTip, String name) {
        // Removing the old bar first keeps at most one bottom bar in headerLayout across repeated
        // loads.
        if (bottomBar != null)
            headerLayout.removeView(bottomBar);

        RelativeLayout.LayoutParams alp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60));
        alp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

        if (!isTip)
        {
            bottomBar = createDarkTipView("我要报名");
            bottomBar.setOnClickListener(new YaoYueApplyClickListener(this));
        } else {
            if (name.equals("已报名")) {
                bottomBar = createBlackTipView(name);
                bottomBar.setOnClickListener(new YaoYueChatClickListener(this));
            } else {
                LinearLayout bar = new LinearLayout(this);
                bar.setGravity(Gravity.CENTER);
                bar.setBackgroundColor(Color.parseColor("#999999"));
                bar.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));

                int bkColor = Color.WHITE;
                int tipColorState = Color.parseColor("#bf4b37");
                // The normal and pressed drawables differ only in their first colour argument; the
                // pressed state uses #bf4b37.
                Drawable normalDrawable = createRoundedDrawableWithStroke(0, 2.5f, bkColor, 1);
                Drawable pressedDrawable = createRoundedDrawableWithStroke(tipColorState, 2.5f, bkColor, 1);
                TextView btn = TextStyles.createStyledTextView(this, 2, name, Gravity.CENTER);
                btn.setBackground(DisplayUtil.createStateDrawable(normalDrawable, pressedDrawable));
                bar.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                bottomBar = bar;
            }
        }
        headerLayout.addView(bottomBar, alp);
    }


    @Subscribe
    public void onEventMainThread(YaoYueApplyResultEvent event) {
        hideLoadingDialog();
        if (event.isSuccess()) {
            // Reloads so that showDetail redraws the bottom bar and applicant avatars from the
            // server's updated data before the success alert shows.
            refreshView.refresh(true, 0L);
            showAlertWithTitle("报名成功", "请耐心等待TA的回应吧");
        } else {
            showTip(event.GetMsg());
        }
    }

    /**
     * Builds a 30dp banner with 12dp side margins and a 20dp top gap, containing an 18dp status
     * icon followed by the text DateStatus.ToMsg gives for the status.
     */
    static void addStatusBanner(ActivityBase activity, int status, LinearLayout layout) {
        LinearLayout bar = new LinearLayout(activity);

        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30));
        alp.leftMargin = alp.rightMargin = DisplayUtil.dpToPx(12);
        alp.topMargin = DisplayUtil.dpToPx(20);
        bar.setGravity(Gravity.CENTER);
        bar.setBackground(createRoundedDrawableWithStroke(0, 0, Color.parseColor("#ff3333"), 1));
        layout.addView(bar, alp);

        View statusIcon = new View(activity);
        statusIcon.setBackgroundResource(R.drawable.notice_status);
        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18));
        ap.rightMargin = DisplayUtil.dpToPx(6);
        bar.addView(statusIcon, ap);
        bar.addView(TextStyles.createTextView(activity, 27, DateStatus.ToMsg(status)));
    }

    /**
     * Same banner layout as addStatusBanner, but with the hint icon, a #333333 colour and the
     * caller's own text.
     */
    static void addHintBanner(ActivityBase activity, String hint, LinearLayout layout) {
        LinearLayout bar = new LinearLayout(activity);

        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30));
        alp.leftMargin = alp.rightMargin = DisplayUtil.dpToPx(12);
        alp.topMargin = DisplayUtil.dpToPx(20);
        bar.setGravity(Gravity.CENTER);
        bar.setBackground(createRoundedDrawableWithStroke(0, 0, Color.parseColor("#333333"), 1));
        layout.addView(bar, alp);

        View v = new View(activity);
        v.setBackgroundResource(R.drawable.notice_hint);
        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18));
        ap.rightMargin = DisplayUtil.dpToPx(6);
        bar.addView(v, ap);
        bar.addView(TextStyles.createTextView(activity, 10, hint));
    }

    void addApplicantAvatars(ActivityBase activity, ServerUserInfo[] users) {
        // Fits five avatar cells per row. For example, on a 1080px-wide screen where dpToPx(56) is
        // 168, each cell is (1080 - 168) / 5 = 182px square.
        int cellSize = (getScreenSize().x - DisplayUtil.dpToPx(56)) / 5;
        FormLayout fl = new FormLayout(activity);
        // Bottom padding matches the spacer rule in showDetail: 80dp when a bottom bar exists,
        // otherwise 20dp.
        fl.setPadding(DisplayUtil.dpToPx(4), 0, 0, DisplayUtil.dpToPx(bottomBar == null ? 20 : 80));
        FormLayout.FormLayoutParams flp = new FormLayout.FormLayoutParams(cellSize, cellSize);
        flp.topMargin = DisplayUtil.dpToPx(10);
        flp.leftMargin = DisplayUtil.dpToPx(8);

        fl.setBackgroundColor(Color.parseColor("#f0f0f0"));
        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(fl, alp);
        for (int i = 0; i < users.length; i++) {
            AvatarView avatarView = new AvatarView(activity, users[i].avatar);
            // Each listener captures its own user's uid along with this activity.
            final int uid = users[i].uid;
            avatarView.setOnClickListener(new YaoYueProfileClickListener(this, activity, uid));
            fl.addView(avatarView, flp);
        }
    }

    void addPhotos(ActivityBase activity, String[] photos) {
        LinearLayout photoLayout = new LinearLayout(activity);
        photoLayout.setBackgroundColor(Color.WHITE);
        photoLayout.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(6.5f), DisplayUtil.dpToPx(0));
        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(photoLayout, alp);
        // Sizes each photo as a third of the screen width minus 35dp. All photos go into one
        // horizontal row, and each listener receives the photo's index within the array.
        int cellSize = (getScreenSize().x - DisplayUtil.dpToPx(35)) / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellSize, cellSize);
        lp.rightMargin = DisplayUtil.dpToPx(5.5f);
        for (int i = 0; i < photos.length; i++) {
            BannerPhotoView photoView = new BannerPhotoView(activity, photos[i]);
            photoLayout.addView(photoView, lp);
            photoView.setOnClickListener(new YaoYuePhotoClickListener(this, i));
        }
    }

    /**
     * Both this and addUserRow add a 56dp full-width row and return it; they differ only in the
     * view class, UserInfoRowView here. Being static, they need no activity instance.
     */
    public static UserInfoRowView addUserCard(Context context, ServerUserInfo user, int time, LinearLayout layout) {
        UserInfoRowView row = new UserInfoRowView(context, user, time);
        layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(56)));
        return row;
    }

    public static UserInfoDetailView addUserRow(Context context, ServerUserInfo user, int time, LinearLayout layout) {
        UserInfoDetailView row = new UserInfoDetailView(context, user, time);
        layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(56)));
        return row;
    }

    /**
     * Composes the audience text from province, wealth threshold and sex. For example, province 0,
     * caiFuZhi 100 and sex 2 give "地区不限财富值大于100的女性". A caiFuZhi of 0 or less omits the threshold,
     * and a sex other than 1 or 2 ends with "的用户".
     */
    void addDetailInfo(ActivityBase activity, YaoYueDetailItem item) {
        LinearLayout dLayout = new LinearLayout(activity);
        dLayout.setOrientation(LinearLayout.VERTICAL);
        dLayout.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(11));
        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(dLayout, alp);

        LinearLayout topLayout = new LinearLayout(activity);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtil.dpToPx(5);

        dLayout.addView(topLayout, lp);

        View v = new View(activity);
        v.setBackgroundResource(DateType.ToResId(item.dateType));
        LinearLayout.LayoutParams invitePictureLayout = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18));
        invitePictureLayout.rightMargin = DisplayUtil.dpToPx(3);
        topLayout.addView(v, invitePictureLayout);
        TextView titleLabel = TextStyles.createTextView(activity, 37, item.title);
        titleLabel.setSingleLine(true);

        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tlp.weight = 1;
        topLayout.addView(titleLabel, tlp);

        String objName = "";
        if (item.condition.city.province == 0) {
            objName = "地区不限";
        } else {
            objName = item.condition.city.GetProvinceName();
        }
        if (item.condition.caiFuZhi > 0) {
            objName += "财富值大于" + item.condition.caiFuZhi;
        }
        switch (item.condition.sex) {
            case 1:
                objName += "的男性";
                break;
            case 2:
                objName += "的女性";
                break;
            default:
                objName += "的用户";
                break;
        }

        String timeName = DateTimeType.ToName(item.dateTime);
        String payName = DatePayType.ToName(item.costType);
        addInfoRow(activity, "对象:", objName, dLayout);
        addInfoRow(activity, "时间:", timeName, dLayout);
        addInfoRow(activity, "费用:", payName, dLayout);
        // An empty description is replaced by "快来报名吧！", so the row never shows blank.
        String content = item.content.length() > 0 ? item.content : "快来报名吧！";
        addInfoRow(activity, "描述:", content, dLayout);
    }

    /**
     * The label keeps its natural width with an 8dp gap after it. The content gets zero base width
     * and weight 1, so it takes the rest of the row and wraps there, and TOP gravity keeps the
     * label level with the content's first line.
     */
    void addInfoRow(ActivityBase activity, String title, String content, LinearLayout layout) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.TOP);
        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alp.topMargin = DisplayUtil.dpToPx(8);
        layout.addView(row, alp);
        TextView titleLabel = TextStyles.createTextView(activity, 6, title);

        LinearLayout.LayoutParams tllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tllp.rightMargin = DisplayUtil.dpToPx(8);
        row.addView(titleLabel, tllp);

        TextView label = TextStyles.createTextView(activity, 12, content);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        row.addView(label, lp);
    }
}
