/*
 * Shows one secret hongbao chosen by id, and handles the results of applying for it and deleting
 * it; every server reply arrives as an EventBus event. onCreate reads the id, registers for events
 * and asks HongbaoManager for the detail. The detail event rebuilds contentLayout through
 * showDetail, which picks the gold panel, status header and bottom action bar from detail.self and
 * detail.state. When there are applicants, showDetail adds an empty list section and requests the
 * list; the list event fills it with one row per applicant and an optional view-more button. A
 * successful apply opens a chat and sets needRefresh, so onResume reloads the list once.
 */
package com.draberio.jianai360.activity.hongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.Entity.SecretHongBaoDetail;
import com.draberio.jianai360.Event.SecretHongBaoDetailResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoApplyListResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoApplyResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoDeleteResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

import unnamed.ApplyItemView;
import unnamed.DisplayUtil;
import unnamed.DateUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.HongBaoApplyItemView;
import unnamed.HongBaoApplyListClickListener;
import unnamed.HongBaoItemView;
import unnamed.HongBaoRobCodes;
import unnamed.HongBaoStatusView;
import unnamed.LargeGoldView;
import unnamed.SecretHongBaoDeleteListener;
import unnamed.SecretHongBaoDetailActionListener;
import unnamed.SmallGoldView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;
import unnamed.WinnerItemView;
import android.view.Gravity;

public class SecretHongBaoDetailActivity extends ActivityCommon {
    /**
     * Read from the "id" extra in onCreate; it stays 0 when the intent has no extras, and that 0
     * is still sent in the detail request.
     */
    public int hongbaoId;
    /**
     * Null until the first successful detail event; the apply-list and apply-result handlers
     * dereference it, so they rely on showDetail having run.
     */
    public SecretHongBaoDetail detail;
    HongBaoStatusView headerView;
    /**
     * Created lazily by addApplyListSection, so it is null while the hongbao has no applicants.
     */
    LinearLayout applyListLayout;
    /**
     * Title-bar button bound to the delete listener; showDetail toggles its visibility, so it must
     * already be assigned when the first detail result arrives.
     */
    TextView actionButton;
    /**
     * Together with needRefresh and peerValue, this makes only the first successful apply result
     * store a chat id and schedule a list reload.
     */
    boolean firstOpen;
    boolean needRefresh;
    public int peerValue;

    public SecretHongBaoDetailActivity() {
        this.detail = null;
        this.firstOpen = true;
        this.needRefresh = false;
        this.peerValue = 0;
    }

    /**
     * Packs the id under the same "id" key that onCreate reads back.
     */
    public static void start(final Context context, final int id) {
        final Intent intent = new Intent();
        intent.setClass(context, SecretHongBaoDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.hongbaoId = extras.getInt("id");
        }
        // Registering before the request ensures the result event can be delivered to this
        // instance; onDestroy unregisters.
        EventBus.getDefault().register(this);
        HongbaoManager.SecretHongbaoDetail(this.hongbaoId);
        // The loading indicator is hidden again by the detail result handler, whether the request
        // succeeded or failed.
        this.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(final SecretHongBaoDetailResultEvent evt) {
        this.hideLoadingDialog();
        if (evt.isSuccess()) {
            this.showDetail(evt.item);
        }
        else {
            this.showTip(evt.GetMsg());
        }
    }

    /**
     * Builds a 30dp-high centred row with 12dp side and 20dp vertical margins and a 1dp red
     * stroke, holding an 18dp mark view and the tag text.
     */
    static void addTagRow(final Context context, final String tag, final LinearLayout content) {
        final LinearLayout infoRow = new LinearLayout(context);
        final LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30.0f));
        lpRow.leftMargin = lpRow.rightMargin = DisplayUtil.dpToPx(12.0f);
        lpRow.topMargin = lpRow.bottomMargin = DisplayUtil.dpToPx(20.0f);
        infoRow.setGravity(Gravity.CENTER);
        infoRow.setBackground(createRoundedDrawableWithStroke(0, 0.0f, Color.parseColor("#ff3333"), 1.0f));
        content.addView(infoRow, lpRow);
        final View markView = new View(context);
        markView.setBackgroundResource(2130838126);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18.0f),
                DisplayUtil.dpToPx(18.0f));
        lp.rightMargin = DisplayUtil.dpToPx(6.0f);
        infoRow.addView(markView, lp);
        final TextView title = TextStyles.createTextView(context, 27, tag);
        infoRow.addView(title);
    }

    /**
     * Rebuilds the whole page from a detail. Order matters: user row, divider, title and content,
     * the info panel, then the status header and the optional applicant section, so later calls
     * append below earlier ones.
     */
    void showDetail(final SecretHongBaoDetail detail) {
        this.contentLayout.removeAllViews();
        this.detail = detail;
        // Ownership is any positive self, but the bottom row below only shows the password when
        // self is exactly 1.
        final boolean owned = detail.self > 0;
        final int state = detail.state;
        final boolean canRob = owned && HongBaoRobCodes.isSpecialType(state);
        // The title-bar delete button is shown only when the viewer owns the hongbao and
        // HongBaoRobCodes.isSpecialType accepts the state; otherwise it is removed from layout.
        this.actionButton.setVisibility(canRob ? View.VISIBLE : View.GONE);
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        this.contentLayout.setBackgroundColor(-1);
        this.contentLayout.removeAllViews();
        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        YaoYueDetailActivity.addUserRow(this, detail.user, detail.addTime, this.contentLayout);
        addSimpleDivider(this.contentLayout, Color.parseColor("#cccccc"), 0.5f);
        addRuleTexts(detail.title, detail.content, this.contentLayout);
        final LinearLayout infoRow = new LinearLayout(this);
        infoRow.setOrientation(LinearLayout.VERTICAL);
        infoRow.setBackgroundColor(Color.parseColor("#fff5c4"));
        infoRow.setGravity(Gravity.CENTER_HORIZONTAL);
        // The panel starts at 250dp for the large gold view; the else branch below shrinks the
        // same params object to 138.5dp.
        final int infoHeight = DisplayUtil.dpToPx(250.0f);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, infoHeight);
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12.0f);
        lp.bottomMargin = DisplayUtil.dpToPx(15.0f);
        this.contentLayout.addView(infoRow, lp);
        final LinearLayout.LayoutParams lpMatch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: with age.min 20 and age.max 0, the text is the city's full name followed by "
        // 年龄20-不限 女"; a non-zero max such as 30 gives "20-30" instead.
        final StringBuilder limitBuilder = new StringBuilder().append(this.detail.condition.city
                .GetFullCityName2()).append(" 年龄").append(this.detail.condition.age.min)
                .append("-").append((this.detail.condition.age.max == 0) ?
                "不限" : ("" + this.detail.condition.age
                        .max)).append(" 女");
        final String limit = limitBuilder.toString();
        final LinearLayout limitRow = buildLabelRow(this, "谁可以抢", limit);
        lpMatch.topMargin = DisplayUtil.dpToPx(12.0f);
        lpMatch.bottomMargin = DisplayUtil.dpToPx(9.0f);
        infoRow.addView(limitRow, lpMatch);
        addDividerWithRightMargin(infoRow, Color.parseColor("#ddd092"), 0.5f, 12, 0,
                12);
        // A reject code fills the bottom bar with that code's error message as a disabled button,
        // so it has no click listener.
        if (HongBaoRobCodes.isRejectCode(state)) {
            this.showActionButton(HongBaoRobCodes.getRobErrorMessage(state), false);
        }
        // Rejected viewers and non-owners of a state-1 hongbao see the large gold view in the tall
        // panel; every other case gets the short panel with a small gold view and a state-specific
        // detail.
        if (HongBaoRobCodes.isRejectCode(state) || (this.detail.self == 0 && this.detail.state == 1)) {
            final LargeGoldView largeGold = new LargeGoldView(this);
            largeGold.setAmount(this.detail.gold);
            final LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams
                    (DisplayUtil.dpToPx(LargeGoldView.getWidthDp()), DisplayUtil
                            .dpToPx(LargeGoldView.getHeightDp()));
            lpIcon.topMargin = DisplayUtil.dpToPx(17.0f);
            infoRow.addView(largeGold, lpIcon);
        }
        else {
            // lp is the params object already attached to infoRow, so it is set again after its
            // height changes to make the new height apply.
            lp.height = DisplayUtil.dpToPx(138.5f);
            infoRow.setLayoutParams(lp);
            final SmallGoldView gold = new SmallGoldView(this);
            gold.setAmount(this.detail.gold);
            final LinearLayout.LayoutParams lpIcon2 = new LinearLayout.LayoutParams
                    (DisplayUtil.dpToPx(SmallGoldView.getWidthDp()), DisplayUtil
                            .dpToPx(SmallGoldView.getHeightDp()));
            final LinearLayout bottomRow = new LinearLayout(this);
            bottomRow.setGravity(Gravity.CENTER_VERTICAL);
            final LinearLayout.LayoutParams lpBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpBottom.topMargin = DisplayUtil.dpToPx(6.0f);
            infoRow.addView(bottomRow, lpBottom);
            lpIcon2.leftMargin = DisplayUtil.dpToPx(50.0f);
            // The owner sees the password before any state is checked, so states 4, 5 and 6 only
            // decide the row for viewers whose self is not 1.
            if (this.detail.self == 1) {
                lpIcon2.rightMargin = DisplayUtil.dpToPx(16.0f);
                bottomRow.addView(gold, lpIcon2);
                final TextView pwd = TextStyles.createTextView(this, 10, "红包密码：" + this
                        .detail.passwd);
                bottomRow.addView(pwd);
            }
            else if (this.detail.state == 4) {
                lpIcon2.rightMargin = DisplayUtil.dpToPx(16.0f);
                bottomRow.addView(gold, lpIcon2);
                final WinnerItemView winnerInfo = new WinnerItemView(this,
                        detail.earnedUser.avatar, detail.earnedUser.nickName);
                final LinearLayout.LayoutParams lpWinner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bottomRow.addView(winnerInfo, lpWinner);
            }
            else if (this.detail.state == 5) {
                lpIcon2.rightMargin = DisplayUtil.dpToPx(16.0f);
                bottomRow.addView(gold, lpIcon2);
                // The badge text is the applicant count followed by a fixed message, for example
                // "3位参与者均分红包" when apply_count is 3.
                HongBaoItemView.addBadgeToLayout(this, 2130837961, detail.apply_count +
                        "位参与者均分红包", bottomRow);
            }
            else if (this.detail.state == 6) {
                lpIcon2.rightMargin = DisplayUtil.dpToPx(27.0f);
                bottomRow.addView(gold, lpIcon2);
                final LinearLayout status = new LinearLayout(this);
                status.setOrientation(LinearLayout.VERTICAL);
                status.setGravity(Gravity.CENTER_HORIZONTAL);
                final TextView title = TextStyles.createTextView(this, 10, "过期无人要红包");
                status.addView(title);
                final View statusIcon = new View(this);
                statusIcon.setBackgroundResource(2130838024);
                final LinearLayout.LayoutParams lpStatusIcon = new LinearLayout.LayoutParams
                        (DisplayUtil.dpToPx(65.0f), DisplayUtil.dpToPx(35.0f));
                lpStatusIcon.topMargin = DisplayUtil.dpToPx(3.0f);
                status.addView(statusIcon, lpStatusIcon);
                bottomRow.addView(status, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            else {
                // Any other state leaves the bottom row empty and only shows a toast naming the
                // state number.
                this.showToast("错误状态" + this.detail.state);
            }
        }
        // showActionButton clears bottomLayout before building, so this enabled button replaces
        // any disabled reject message set above.
        if (detail.state == 1 && detail.self == 0) {
            this.showActionButton("我要红包", true);
        }
        (this.headerView = new HongBaoStatusView(this)).setCountInfo
                (1, detail.apply_count);
        this.headerView.setState(1, detail.state, detail.endTime);
        this.contentLayout.addView(this.headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Only when there are applicants does the page get a list section and fetch the list with
        // both paging arguments at 0; with no applicants, a later list event can still create the
        // section.
        if (detail.apply_count > 0) {
            this.addApplyListSection();
            HongbaoManager.SecretHongbaoApplyList(this.hongbaoId, 0, 0);
        }
    }

    /**
     * Replaces the bottom bar with one 60dp button; its background is orange when enabled and grey
     * when not, and only an enabled button gets the action listener.
     */
    void showActionButton(final String text, final boolean enable) {
        this.bottomLayout.removeAllViews();
        final LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor(enable ? "#f35c41" : "#999999"));
        final int pv = DisplayUtil.dpToPx(10.0f);
        final int ph = DisplayUtil.dpToPx(12.0f);
        layout.setPadding(ph, pv, ph, pv);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(60.0f));
        this.bottomLayout.addView(layout, lp);
        final TextView button = TextStyles.createStyledTextView(this, 2, text, 17);
        // Two rounded outlined drawables, one transparent and one filled darker, are combined by
        // DisplayUtil.createStateDrawable into a single background.
        button.setBackground(DisplayUtil.createStateDrawable(createRoundedDrawableWithStroke(0, 2.5f, -1, 1.0f),
                createRoundedDrawableWithStroke(Color.parseColor("#bf4b37"), 2.5f, -1, 1.0f)));
        final LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(button, lpBtn);
        if (enable) {
            button.setOnClickListener(new SecretHongBaoDetailActionListener(this));
        }
    }

    /**
     * Returns a centred row with the key, a colon and a space in one text style and the value in
     * another; the caller supplies the row's layout params.
     */
    public static LinearLayout buildLabelRow(final Context context, final String key, final
    String value) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        final TextView keyView = TextStyles.createTextView(context, 22, key + ": ");
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(keyView, lp);
        final TextView valueView = TextStyles.createTextView(context, 10, value);
        final ViewGroup.LayoutParams lpValue = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(valueView, lpValue);
        return layout;
    }

    void addApplyListSection() {
        // Moves the status header's marker to 0.75 of its width whenever a list section is added.
        this.headerView.setMarkerPosition(0.75f);
        (this.applyListLayout = new LinearLayout(this)).setBackgroundColor(Color.parseColor
                ("#f0f0f0"));
        this.applyListLayout.setOrientation(LinearLayout.VERTICAL);
        this.applyListLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20.0f));
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.contentLayout.addView(this.applyListLayout, lp);
    }

    @Subscribe
    public void onEventMainThread(final SecretHongbaoApplyListResultEvent evt) {
        // Ignores the event unless DisplayUtil.getActivity() returns this instance, so a list
        // result is applied only to that activity.
        if (DisplayUtil.getActivity() != this) {
            return;
        }
        if (evt.isSuccess()) {
            // The section is created lazily only for a non-empty result; if it already exists, an
            // empty result clears it.
            if (this.applyListLayout == null) {
                if (evt.items == null || evt.items.length <= 0) {
                    return;
                }
                this.addApplyListSection();
            }
            this.applyListLayout.removeAllViews();
            if (evt.items != null && evt.items.length > 0) {
                final LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (final HongBaoApplyItem it : evt.items) {
                    View view = null;
                    // The owner can still report a winner within two periods after the end time
                    if (this.detail.self > 0 && it.isGet > 0 && it.isReported == 0 && DateUtils
                            .secondsUntil(this.detail.endTime + DateUtils.secondsPerDay * 2L) >
                            0L) {
                        // Owner rows that pass the check above get the richer item view; every
                        // other row gets the plain applicant view.
                        final HongBaoApplyItemView iv = new HongBaoApplyItemView(this);
                        view = iv;
                        iv.bind(it);
                    }
                    else {
                        final ApplyItemView iv2 = new ApplyItemView(this);
                        view = iv2;
                        iv2.bind(it);
                    }
                    this.applyListLayout.addView(view, itemLp);
                }
            }
            // A positive newEnd means more applicants remain, so a view-more button is added after
            // the rows and wired to this activity.
            if (evt.newEnd > 0) {
                final TextView moreButton = addViewMoreButton(this, this.applyListLayout);
                moreButton.setOnClickListener(new HongBaoApplyListClickListener(this));
            }
        }
        else {
            this.showTip(evt.GetMsg());
        }
    }

    /**
     * Appends a 39dp-high full-width button with a 20dp top and 12dp side and bottom margins and
     * returns it so the caller can attach its own click listener.
     */
    public static TextView addViewMoreButton(final ActivityBase activity, final LinearLayout
            layout) {
        final TextView button = TextStyles.createStyledTextView(activity, 40, "查看更多", 17);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil
                .dpToPx(39.0f));
        lp.topMargin = DisplayUtil.dpToPx(20.0f);
        final int margin = DisplayUtil.dpToPx(12.0f);
        lp.rightMargin = margin;
        lp.leftMargin = margin;
        lp.bottomMargin = margin;
        layout.addView(button, lp);
        // Two rounded grey drawables of different shades are combined by
        // DisplayUtil.createStateDrawable into the button's background.
        button.setBackground(DisplayUtil.createStateDrawable(createRoundedDrawable(Color
                .parseColor("#cccccc"), 2.5f), createRoundedDrawable(Color.parseColor("#999999"), 2.5f)));
        return button;
    }

    /**
     * Adds the title and then the content as full-width text views; the content gets no top margin
     * because the title's 12dp bottom margin already separates them.
     */
    public static void addRuleTexts(final String title, final String content, final
    LinearLayout layout) {
        final TextView view = TextStyles.createTextView(layout.getContext(), 4, title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int margin = DisplayUtil.dpToPx(12.0f);
        lp.bottomMargin = margin;
        lp.topMargin = margin;
        lp.rightMargin = margin;
        lp.leftMargin = margin;
        layout.addView(view, lp);
        final TextView view2 = TextStyles.createTextView(layout.getContext(), 12, content);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int margin2 = DisplayUtil.dpToPx(12.0f);
        lp.bottomMargin = margin2;
        lp.rightMargin = margin2;
        lp.leftMargin = margin2;
        layout.addView(view2, lp);
    }

    @Override
    protected void onSetupTitleBar() {
        // The returned title button is kept in actionButton so showDetail can show or hide it.
        this.actionButton = this.addDefaultTitleButton("密码红包详情", "删除");
        this.actionButton.setOnClickListener(new SecretHongBaoDeleteListener(this));
    }

    @Override
    protected void onLayoutReady() {
        this.scrollToTop();
    }

    @Subscribe
    public void onEventMainThread(final SecretHongbaoDeleteResultEvent evt) {
        // On success the activity closes; on failure it stays open and shows the server message.
        this.hideLoadingDialog();
        if (evt.isSuccess()) {
            this.finish();
        }
        else {
            this.showTip(evt.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(final SecretHongbaoApplyResultEvent evt) {
        if (evt.isSuccess()) {
            // Only the first successful result stores evt.value as the chat id and schedules a
            // list refresh; later successes reuse the stored peerValue.
            if (this.firstOpen) {
                this.peerValue = evt.value;
                this.firstOpen = false;
                this.needRefresh = true;
            }
            // Uses the poster's nickname from detail, so the detail must already be loaded.
            PeerTalkActivity.launchByChatId(this, this.detail.user.nickName, this.peerValue);
        }
        else {
            this.showTip(evt.GetMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page of applicants once after the first successful apply, then clears
        // the flag so later resumes do not refetch.
        if (this.needRefresh) {
            HongbaoManager.SecretHongbaoApplyList(this.hongbaoId, 0, 0);
            this.needRefresh = false;
        }
    }
}
