/*
 * Builds and keeps current the account tab: a scrolling column with a header (avatar, VIP badge,
 * name, grade, verification chips, and a car or sincerity block depending on sex), a two-column
 * stats bar, and menu groups that open other activities. The constructor starts the user-info and
 * version requests and registers with EventBus. The GetInfo success handler builds the lower
 * sections once, rebuilds the header each time, and fires follow-up requests whose answers arrive
 * at the other onEventMainThread handlers. Those handlers write into static state in UserMgr,
 * IdentifyManager, VIPManager and VersionUtility, then redraw the matching views. Most views exist
 * only after the first successful GetInfo, so the refresh paths check them for null. setLoaded
 * runs a once-per-instance guide check, and layoutDecorations places the guide overlay over the
 * views already built.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.GiftItem;
import com.draberio.jianai360.Entity.HuiZhangItem;
import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.Event.ContactOpenCloseResultEvent;
import com.draberio.jianai360.Event.GetIdentifyAllStatusResultEvent;
import com.draberio.jianai360.Event.GetIdentifyCarInfoResultEvent;
import com.draberio.jianai360.Event.GetInfoResultEvent;
import com.draberio.jianai360.Event.GetShowFlagsResultEvent;
import com.draberio.jianai360.Event.GetUserDetailedInfoResultEvent;
import com.draberio.jianai360.Event.GetVersionResultEvent;
import com.draberio.jianai360.Event.GiftMineListResultEvent;
import com.draberio.jianai360.Event.ProfileOpenCloseResultEvent;
import com.draberio.jianai360.Event.QianDaoInfoResultEvent;
import com.draberio.jianai360.Event.QianDaoTodayResultEvent;
import com.draberio.jianai360.Event.VIPStatusInfoResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.CarStatusActivity;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.RealStatusActivity;
import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.TelStatusActivity;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;
import com.draberio.jianai360.activity.Main.user.ChangePasswordActivity;
import com.draberio.jianai360.activity.Main.user.DiscoverActivity;
import com.draberio.jianai360.activity.Main.user.MyHuiZhangActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.cheat.CheatBlackListActivity;
import com.draberio.jianai360.activity.cheat.CheatDefeatCenterActivity;
import com.draberio.jianai360.activity.finical.FinicalRecordsActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.MyAccountActivity;

/**
 * Overrides initHeader, initBody, onRefresh, setLoaded and onUnregister from TabPageView; the
 * header and bottomContainer fields used below come from that base class.
 */
public class UserPanelView extends TabPageView {
    /**
     * Light gray used for every divider drawn by setupProfile, setupMenu and setupCheatMenu.
     */
    static final int GRAY_LINE_COLOR = Color.parseColor("#cccccc");
    /**
     * Static, so all instances share it. It is set from hasSign on each successful GetInfo, and
     * bindUserInfo reads it to decide whether the header gets its top-left close button.
     */
    public static boolean isSignedIn = false;
    AssetImageView gradeIcon;
    TextView levelText;
    ArrowRowView badgeEntry;
    LinearLayout badgeContainer;
    ArrowRowView discoverEntry;
    View discoverDivider;
    SignInView signInDialog;
    LinearLayout contentLayout;
    LinearLayout.LayoutParams itemLayoutParams;
    AssetBarView statsView;
    LinearLayout profileClosedBar;
    RelativeLayout headerLayout;
    AvatarView avatarView;
    View vipBadgeView;
    TextView vipStatusText;
    RelativeLayout.LayoutParams vipBadgeParams;
    TextView wealthText;
    TextView nickNameText;
    LinearLayout genderLayout;
    LinearLayout identifyLayout;
    /**
     * Left inset for the row dividers in both menu groups. It stays 0 until setupProfile sets 52,
     * and that must happen before setupMenu and setupCheatMenu run.
     */
    int dividerMargin = 0;
    /**
     * Created only when bindUserInfo sees sex 1. refreshIdentifyEntries and the car info handler
     * fill it.
     */
    LinearLayout carInfoLayout = null;
    /**
     * Set on the first showSignInIfNeeded call, so the guide check runs once per panel instance.
     */
    boolean panelShown = false;
    ActivityBase activity;

    /**
     * Starts the user-info and version requests and registers this panel with the default
     * EventBus. The answers come back through the matching onEventMainThread handlers.
     */
    public UserPanelView(ActivityBase base) {
        super(base);
        this.activity = base;
        UserMgr.GetInfo();
        VersionUtility.GetVersion();
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the constructor's register call. Without it, the bus keeps a reference to this
     * panel and keeps delivering events to it.
     */
    @Override
    public void onUnregister() {
        super.onUnregister();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point of the data flow. On success the user becomes UserMgr.currentUser first, because
     * setupProfile, bindUserInfo and refreshVip all read it. The lower sections are built only the
     * first time, since statsView is null until setupProfile runs; the header is rebuilt on every
     * success. isSignedIn is set before bindUserInfo because that method chooses the close button
     * from it. The last four calls start requests answered by the identify, detail, VIP and
     * show-flag handlers.
     */
    @Subscribe
    public void onEventMainThread(GetInfoResultEvent result) {
        if (result.isSuccess()) {
            UserMgr.currentUser = result.item;
            if (statsView == null) {
                setupProfile(activity);
            }
            isSignedIn = result.item.hasSign > 0;
            // bindUserInfo creates vipBadgeView, so the refreshVip call after it updates the badge
            // instead of returning early.
            bindUserInfo(activity, result.item);
            refreshVip();
            statsView.refreshCounts();
            IdentifyManager.loadAllIdentifyStatus(result.item.uid);
            UserMgr.loadUserDetail(UserMgr.currentUser.uid);
            VIPManager.VIPStatus();
            VersionUtility.GetShowFlags();
        } else {
            showToast(result.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(GetShowFlagsResultEvent result) {
        // The pay screens offer bank transfer, WeChat Pay and Alipay by these flags.
        AppPrefs.getInstance().putInt("h5ShowBank", result.value3);
        AppPrefs.getInstance().putInt("h5ShowWX", result.value4);
        AppPrefs.getInstance().putInt("h5ShowZFB", result.value5);
        // The discover row and its divider stay hidden from setupMenu until value2 is positive.
        // discoverEntry is null until setupProfile has run, hence the check.
        if (result.value2 > 0 && discoverEntry != null) {
            discoverEntry.setVisibility(View.VISIBLE);
            discoverDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only caches the status in VIPManager. The badge and label are drawn by refreshVip from
     * UserMgr.currentUser, not from this value.
     */
    @Subscribe
    public void onEventMainThread(VIPStatusInfoResultEvent result) {
        if (result.isSuccess()) {
            VIPManager.vipStatus = result.item;
        } else {
            showToast(result.GetMsg());
        }
    }

    /**
     * Results carry the requested uid as their tag, and results for any other user are ignored.
     * Only grade, badges, user_state and reg_time are copied into currentUser, so the fields set
     * by GetInfo survive. The grade icon, VIP row and badge strip are then redrawn, and
     * MainActivity.onPageShown is called, which requires the hosting activity to be a
     * MainActivity.
     */
    @Subscribe
    public void onEventMainThread(GetUserDetailedInfoResultEvent result) {
        if (result.GetTagIntValue() == UserMgr.currentUser.uid) {
            if (result.isSuccess()) {
                UserMgr.currentUser.grade = result.item.grade;
                UserMgr.currentUser.huiZhangItems = result.item.huiZhangItems;
                UserMgr.currentUser.user_state = result.item.user_state;
                UserMgr.currentUser.reg_time = result.item.reg_time;
                gradeIcon.setImageAsset(GradeLevel.getLevelIconPath(UserMgr.currentUser.grade));
                refreshVip();
                refreshBadges();
                ((MainActivity) activity).onPageShown();
            } else {
                showToast(result.GetMsg());
            }
        }
    }

    /**
     * Rebuilds the badge strip from currentUser.huiZhangItems in array order. Only items with a
     * non-zero islight are shown, as 21 dp icons 2 dp apart. If none are lit, or the array is
     * null, one text saying no badge has been earned takes their place. Example: lit flags 1, 0, 1
     * give two icons; eight lit items give six.
     */
    void refreshBadges() {
        int badgeCount = 0;
        // Cleared first, so repeated detail results replace the icons instead of appending to
        // them.
        badgeContainer.removeAllViews();
        HuiZhangItem[] items = UserMgr.currentUser.huiZhangItems;
        if (items != null) {
            for (HuiZhangItem item : items) {
                if (item.islight != 0) {
                    badgeCount++;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
                    params.leftMargin = DisplayUtil.dpToPx(2);
                    AssetImageView imageView = new AssetImageView(getContext(), item.getRes());
                    badgeContainer.addView(imageView, params);
                    // show at most six lit badges
                    if (badgeCount >= 6) {
                        break;
                    }
                }
            }
        }

        if (badgeCount == 0) {
            TextView emptyText = TextStyles.createTextView(activity, 6, "暂未获得任何徽章");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            badgeContainer.addView(emptyText, params);
        }
    }

    /**
     * Uses the same uid filter as the detail handler. On success the four statuses are stored in
     * IdentifyManager and the chips are redrawn from them.
     */
    @Subscribe
    public void onEventMainThread(GetIdentifyAllStatusResultEvent result) {
        if (result.GetTagIntValue() == UserMgr.currentUser.uid) {
            if (result.isSuccess()) {
                IdentifyManager.updateIdentifyInfo(result.item);
                refreshIdentifyEntries();
            } else {
                showToast(result.GetMsg());
            }
        }
    }

    /**
     * On success UserMgr applies the new open state, and the warning bar follows profile_closed.
     * Failures are toasted only while DisplayUtil.getActivity() returns this panel's activity, so
     * no toast appears here while another activity is reported as current.
     */
    @Subscribe
    public void onEventMainThread(ProfileOpenCloseResultEvent result) {
        if (result.isSuccess()) {
            UserMgr.applyProfileOpenState();
            profileClosedBar.setVisibility(UserMgr.currentUser.profile_closed != 0 ? View.VISIBLE : View.GONE);
        } else if (activity == DisplayUtil.getActivity()) {
            showToast(result.GetMsg());
        }
    }

    /**
     * Sums num over all owned gifts into daoJuCount, and a null or empty list gives 0. Example:
     * items with num 2 and 5 give 7. statsView is used directly, so this relies on setupProfile
     * having run.
     */
    @Subscribe
    public void onEventMainThread(GiftMineListResultEvent result) {
        if (result.isSuccess()) {
            int total = 0;
            if (result.items != null && result.items.length != 0) {
                for (GiftItem item : result.items) {
                    total += item.num;
                }
                UserMgr.currentUser.daoJuCount = total;
            } else {
                UserMgr.currentUser.daoJuCount = total;
            }
            statsView.refreshCounts();
        }
    }

    /**
     * The tag carries the requested state, and a positive value means closed. It is kept as a
     * boolean in UserMgr.contactStatus and as the raw int in currentUser. Failures are dropped
     * without a message.
     */
    @Subscribe
    public void onEventMainThread(ContactOpenCloseResultEvent result) {
        if (result.isSuccess()) {
            UserMgr.contactStatus.contact_closed = result.GetTagIntValue() > 0;
            UserMgr.currentUser.contact_closed = result.GetTagIntValue();
        }
    }

    /**
     * Caches the version name in VersionUtility.
     */
    @Subscribe
    public void onEventMainThread(GetVersionResultEvent result) {
        if (result.isSuccess()) {
            VersionUtility.versionName = result.value;
        } else {
            showToast(result.GetMsg());
        }
    }

    /**
     * Hides the loading dialog in both outcomes. On success the info goes into the static
     * SignInView.signInInfo before a new SignInView is created and pushed. The view is kept in
     * signInDialog for the QianDaoTodayResultEvent handler.
     */
    @Subscribe
    public void onEventMainThread(QianDaoInfoResultEvent result) {
        activity.hideLoadingDialog();
        if (result.isSuccess()) {
            SignInView.signInInfo = result.item;
            signInDialog = new SignInView(activity);
            activity.pushPage(signInDialog);
        } else {
            showToast(result.GetMsg());
        }
    }

    /**
     * Acts on the view kept by the previous handler, which is null if no info result has succeeded
     * yet, hence the checks. Success calls sign on it. Failure re-enables its sign button and
     * shows the message.
     */
    @Subscribe
    public void onEventMainThread(QianDaoTodayResultEvent result) {
        activity.hideLoadingDialog();
        if (result.isSuccess()) {
            if (signInDialog != null) {
                signInDialog.sign();
            }
        } else {
            if (signInDialog != null) {
                signInDialog.enableSignButton();
            }
            showToast(result.GetMsg());
        }
    }

    /**
     * Redraws the VIP and grade UI from currentUser, and returns early until bindUserInfo has
     * created the badge view. Example: vip 3 with vipYear 1 gives VIP3(年费) >, vipYear 0 gives
     * VIP3(月费) >, and vip 0 gives 立即开通 >. The level line joins the grade name and number; grade 5
     * gives the name followed by (5级) >.
     */
    void refreshVip() {
        if (vipBadgeView == null) {
            return;
        }

        if (UserMgr.currentUser.vip > 0) {
            vipBadgeView.setBackgroundResource(VIPLevel.ToResId(UserMgr.currentUser.vip, UserMgr.currentUser.vipYear));
            // The width depends on vipYear. vipBadgeParams is the same object the badge was added
            // with in bindUserInfo, so the badge is not re-added.
            vipBadgeParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth(UserMgr.currentUser.vipYear));
            vipBadgeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the header.
            vipBadgeView.setVisibility(View.INVISIBLE);
        }

        String vipLabel = UserMgr.currentUser.vip > 0
                ? "VIP" + UserMgr.currentUser.vip + (UserMgr.currentUser.vipYear > 0 ? "(年费)" : "(月费)")
                : "立即开通";
        vipStatusText.setText(vipLabel + " >");

        // levelText below needs no check because initBody creates it. gradeIcon exists only after
        // bindUserInfo.
        if (gradeIcon != null) {
            gradeIcon.setImageAsset(GradeLevel.getLevelIconPath(UserMgr.currentUser.grade));
        }

        levelText.setText(GradeLevel.getName(UserMgr.currentUser.grade) + "(" + UserMgr.currentUser.grade + "级) >");
    }

    /**
     * Re-applies cached user data to the views that already exist, and requests nothing from the
     * server. Each view is checked because the header and profile are built only after the first
     * successful GetInfo.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (identifyLayout != null) {
            refreshIdentifyEntries();
        }
        if (UserMgr.currentUser != null && nickNameText != null) {
            nickNameText.setText(UserMgr.currentUser.nickName);
        }
        if (UserMgr.currentUser != null) {
            if (avatarView != null) {
                avatarView.setAvatar(UserMgr.currentUser.avatar);
            }
            if (statsView != null) {
                statsView.refreshCounts();
            }
            if (wealthText != null) {
                wealthText.setText(CreditLevelHelper.levelLabel(UserMgr.currentUser.zcd) + ">");
            }
            refreshVip();
        }
    }

    /**
     * Updates views from UserMgr.currentUser after a push message. Type 60 refreshes the nickname
     * and type 50 the avatar, whichever activity is current. The identify chips (for types
     * MessageType.isVerifyType accepts), grade icon, sincerity label and stats refresh only while
     * DisplayUtil.getActivity() is this panel's activity.
     */
    @Subscribe
    public void onEventMainThread(NotificationMessage msg) {
        if (msg.type == 60 && nickNameText != null) {
            nickNameText.setText(UserMgr.currentUser.nickName);
        }
        if (DisplayUtil.getActivity() == activity) {
            if (MessageType.isVerifyType(msg.type) && identifyLayout != null) {
                refreshIdentifyEntries();
            }
            if (gradeIcon != null) {
                gradeIcon.setImageAsset(GradeLevel.getLevelIconPath(UserMgr.currentUser.grade));
            }
            if (wealthText != null) {
                wealthText.setText(CreditLevelHelper.levelLabel(UserMgr.currentUser.zcd) + ">");
            }
            if (statsView != null) {
                statsView.refreshCounts();
            }
        }
        if (msg.type == 50 && avatarView != null) {
            avatarView.setAvatar(UserMgr.currentUser.avatar);
        }
    }

    /**
     * Builds the fixed frame: a scroll view with no visible bar, a vertical content column, an
     * empty header and a 49 dp dark bar split into a wealth-level column and a VIP column.
     * Everything setupProfile adds later is appended below this bar.
     */
    @Override
    protected void initBody(ActivityBase base) {
        bottomContainer.setBackgroundColor(Color.parseColor("#f0f0f0"));
        ScrollView scrollView = new ScrollView(base);
        scrollView.setScrollBarSize(0);
        scrollView.setVerticalScrollBarEnabled(false);
        bottomContainer.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        contentLayout = new LinearLayout(base);
        scrollView.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        headerLayout = new RelativeLayout(base);
        headerLayout.setBackgroundResource(R.drawable.bg_user_panel_header);
        // 206 dp is the base height, and bindUserInfo raises it to 226 dp for sex 1.
        // layoutDecorations reads the current value to place its rings.
        contentLayout.addView(headerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(206)));

        LinearLayout bottomStatsBar = new LinearLayout(base);
        bottomStatsBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomStatsBar.setBackgroundColor(Color.parseColor("#25282c"));
        contentLayout.addView(bottomStatsBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(49)));

        // Both columns use width 0 with weight 1, so they split the bar equally on either side of
        // the 0.5 dp divider. One params object is shared by the two columns.
        LinearLayout.LayoutParams halfWeightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams bottomMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomMarginParams.bottomMargin = DisplayUtil.dpToPx(2);
        LinearLayout.LayoutParams screenPaddingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout creditColumn = new LinearLayout(base);
        creditColumn.setGravity(Gravity.CENTER);
        creditColumn.setOrientation(LinearLayout.VERTICAL);
        bottomStatsBar.addView(creditColumn, halfWeightParams);

        // Stays empty until refreshVip fills it with the grade name and number.
        levelText = TextStyles.createTextView(base, 1, "");
        TextStyles.applyTextSizeAndColor(levelText, 14.0f, Color.parseColor("#ffd99d"));
        creditColumn.addView(levelText, bottomMarginParams);

        TextView creditTitle = TextStyles.createTextView(base, 57, "财富等级");
        creditColumn.addView(creditTitle, screenPaddingParams);
        creditColumn.setOnClickListener(new CreditLevelClickListener(this, base));

        View divider = new View(base);
        divider.setBackgroundColor(Color.parseColor("#a8a9ab"));
        bottomStatsBar.addView(divider, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(28)));

        LinearLayout vipColumn = new LinearLayout(base);
        vipColumn.setGravity(Gravity.CENTER);
        vipColumn.setOrientation(LinearLayout.VERTICAL);
        bottomStatsBar.addView(vipColumn, halfWeightParams);

        // Placeholder shown until refreshVip writes the real label.
        vipStatusText = TextStyles.createTextView(base, 1, "立即开通 >");
        TextStyles.applyTextSizeAndColor(vipStatusText, 14.0f, Color.parseColor("#ffd99d"));
        vipColumn.addView(vipStatusText, bottomMarginParams);

        TextView vipTitle = TextStyles.createTextView(base, 57, "VIP会员");
        vipColumn.addView(vipTitle, screenPaddingParams);
        vipColumn.setOnClickListener(new VipClickListener(this, base));
    }

    /**
     * Called once, from the first successful GetInfo, after currentUser is set. The 48 dp row
     * height and the 52 dp divider inset are assigned first because setupMenu and setupCheatMenu
     * read them. It then appends the stats bar, the shortcut bar and the two menu groups in that
     * order.
     */
    void setupProfile(ActivityBase base) {
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
        dividerMargin = 52;
        statsView = new AssetBarView(base);
        contentLayout.addView(statsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        base.addSimpleDivider(contentLayout, GRAY_LINE_COLOR, 0.5f);
        ShortcutBar shortcutBar = new ShortcutBar(base);
        shortcutBar.setBackgroundColor(-1);
        contentLayout.addView(shortcutBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        base.addSimpleDivider(contentLayout, GRAY_LINE_COLOR, 0.5f);
        setupMenu(base);
        setupCheatMenu(base);
    }

    /**
     * Public and static, and works on any container passed in. The bar is inserted at index 0,
     * above everything already in the container. It starts VISIBLE or GONE from
     * currentUser.profile_closed, so currentUser must already be set. The
     * ProfileOpenCloseResultEvent handler later toggles the field that holds it.
     */
    public static LinearLayout createProfileClosedBar(ActivityBase base, LinearLayout container) {
        LinearLayout bar = new LinearLayout(base);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(-1);
        container.addView(bar, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));

        View icon = new View(base);
        icon.setBackgroundResource(R.drawable.icon_event_default);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
        iconParams.leftMargin = DisplayUtil.dpToPx(12);
        iconParams.rightMargin = DisplayUtil.dpToPx(4);
        bar.addView(icon, iconParams);

        TextView warningText = TextStyles.createStyledTextView(base, 25, "您的资料已关闭，可能会错失缘分", 3);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1.0f;
        bar.addView(warningText, textParams);

        TextView openButton = TextStyles.createStyledTextView(base, 31, "开启", 17);
        openButton.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        openButton.setBackground(DisplayUtil.createColorStateDrawable(-1, Color.parseColor("#cccccc")));
        bar.addView(openButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        openButton.setOnClickListener(new OpenProfileClickListener());
        bar.setVisibility(UserMgr.currentUser.profile_closed != 0 ? View.VISIBLE : View.GONE);
        return bar;
    }

    /**
     * Rebuilds the whole header from info on each call. The old warning bar is replaced, and every
     * header child is removed before the new ones are added. Views are placed relative to each
     * other through ids 1001 (avatar) and 1000 (name row), so those ids must stay unique within
     * the header. The fields assigned here are what the refresh paths update later.
     */
    void bindUserInfo(ActivityBase base, ServerUserInfo info) {
        // Removing the old bar first keeps repeated GetInfo results from stacking warning bars at
        // the top.
        if (profileClosedBar != null) {
            contentLayout.removeView(profileClosedBar);
        }

        profileClosedBar = createProfileClosedBar(base, contentLayout);
        headerLayout.removeAllViews();
        // Sex 1 headers get 20 dp more height, 226 instead of 206, to fit the car row added below.
        if (info.sex == 1) {
            headerLayout.getLayoutParams().height = DisplayUtil.dpToPx(226);
        }

        // The 44 dp top-left button appears only when hasSign was positive in the last GetInfo.
        if (isSignedIn) {
            View closeButton = new View(base);
            Drawable drawable = DisplayUtil.createResStateDrawable(R.drawable.btn_signin_close_normal, R.drawable.btn_signin_close_pressed);
            closeButton.setBackground(drawable);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
            // These rules only test for non-zero, so 1 acts like the TRUE used elsewhere.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            headerLayout.addView(closeButton, closeParams);
            closeButton.setOnClickListener(new IdentifyHintClickListener(this, base));
        }

        avatarView = new AvatarView(base, info.avatar);
        // Id 1001 is the anchor for the name row's BELOW rule, so changing it detaches
        // the name row from the avatar.
        avatarView.setId(1001);
        avatarView.setOnClickListener(new PanelAvatarClickListener(this));
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(80));
        avatarParams.topMargin = DisplayUtil.dpToPx(41);
        avatarParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        headerLayout.addView(avatarView, avatarParams);

        vipBadgeView = new View(base);
        // Starts with the width for info.vipYear; refreshVip updates it later from currentUser.
        vipBadgeParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth(info.vipYear)), DisplayUtil.dpToPx(VIPLevel.VipHeight()));
        vipBadgeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        vipBadgeParams.topMargin = DisplayUtil.dpToPx(23);
        if (info.vip > 0) {
            vipBadgeView.setBackgroundResource(VIPLevel.ToResId(info.vip, info.vipYear));
            vipBadgeParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth(info.vipYear));
        } else {
            vipBadgeView.setVisibility(View.INVISIBLE);
        }
        headerLayout.addView(vipBadgeView, vipBadgeParams);

        LinearLayout nameRow = new LinearLayout(base);
        // Anchor for the car row and the detail row, which are both placed BELOW it.
        nameRow.setId(1000);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams nameRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        nameRowParams.topMargin = DisplayUtil.dpToPx(17);
        nameRowParams.addRule(RelativeLayout.BELOW, 1001);
        headerLayout.addView(nameRow, nameRowParams);

        nickNameText = TextStyles.createTextView(base, 2, info.nickName);
        LinearLayout.LayoutParams nickNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameRow.addView(nickNameText, nickNameParams);

        gradeIcon = new AssetImageView(base, GradeLevel.getLevelIconPath(info.grade));
        LinearLayout.LayoutParams gradeParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(15));
        gradeParams.leftMargin = DisplayUtil.dpToPx(5);
        nameRow.addView(gradeIcon, gradeParams);

        // The car row exists only for sex 1. It sits 7 dp under the name row and holds the label
        // plus carInfoLayout, which refreshIdentifyEntries or the car info handler fill later.
        if (info.sex == 1) {
            genderLayout = new LinearLayout(base);
            genderLayout.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams genderLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(21));
            genderLayoutParams.topMargin = DisplayUtil.dpToPx(7);
            genderLayoutParams.addRule(RelativeLayout.BELOW, 1000);
            genderLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            headerLayout.addView(genderLayout, genderLayoutParams);

            TextView carLabel = TextStyles.createTextView(base, 7, "座驾：");
            genderLayout.addView(carLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            carInfoLayout = new LinearLayout(base);
            carInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams carInfoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            carInfoParams.leftMargin = DisplayUtil.dpToPx(5);
            genderLayout.addView(carInfoLayout, carInfoParams);
        }

        LinearLayout detailRow = new LinearLayout(base);
        detailRow.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams detailRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        detailRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        detailRowParams.addRule(RelativeLayout.BELOW, 1000);
        // The detail row is also anchored below the name row, so its margin must clear the car row
        // when there is one. 35 dp is more than the car row's 7 dp margin plus its 21 dp height,
        // which total 28 dp. Sex 2 has no car row and uses 15 dp; any other value also gets 35.
        detailRowParams.topMargin = DisplayUtil.dpToPx(info.sex == 2 ? 15 : 35);
        headerLayout.addView(detailRow, detailRowParams);

        TextView idText = TextStyles.createTextView(base, 57, "ID:" + info.uid);
        LinearLayout.LayoutParams idParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        idParams.rightMargin = DisplayUtil.dpToPx(17);
        detailRow.addView(idText, idParams);

        TextView editProfile = TextStyles.createTextView(base, 57, "编辑查看资料");
        detailRow.addView(editProfile, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View arrowIcon = new View(base);
        arrowIcon.setBackgroundResource(R.drawable.icon_arrow_right);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(6));
        arrowParams.leftMargin = DisplayUtil.dpToPx(6);
        detailRow.addView(arrowIcon, arrowParams);
        detailRow.setOnClickListener(new EditProfileClickListener(this));

        identifyLayout = new LinearLayout(base);
        identifyLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams identifyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This column is filled by refreshIdentifyEntries.
        identifyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        identifyParams.topMargin = DisplayUtil.dpToPx(4);
        identifyParams.rightMargin = DisplayUtil.dpToPx(12);
        headerLayout.addView(identifyLayout, identifyParams);

        // Keyed on UserMgr.getSex() rather than info.sex. The block sits 12 dp from the left and
        // 35 dp down, and its label comes from CreditLevelHelper.levelLabel of zcd.
        if (UserMgr.getSex() == 2) {
            LinearLayout wealthLayout = new LinearLayout(base);
            wealthLayout.setOrientation(LinearLayout.VERTICAL);
            wealthLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams wealthWrapperParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            wealthWrapperParams.leftMargin = DisplayUtil.dpToPx(12);
            wealthWrapperParams.topMargin = DisplayUtil.dpToPx(35);
            headerLayout.addView(wealthLayout, wealthWrapperParams);

            AssetImageView wealthIcon = new AssetImageView(base, R.drawable.icon_user_panel_zdc);
            LinearLayout.LayoutParams wealthIconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(24), DisplayUtil.dpToPx(23));
            wealthIconParams.bottomMargin = DisplayUtil.dpToPx(1);
            wealthLayout.addView(wealthIcon, wealthIconParams);

            TextView zdcTitle = TextStyles.createTextView(base, 7, "真诚度");
            wealthLayout.addView(zdcTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            wealthText = TextStyles.createStyledTextView(base, 1, CreditLevelHelper.levelLabel(info.zcd) + ">", 17);
            TextStyles.applyTextSizeAndColor(wealthText, 14.0f, Color.parseColor("#ffd99d"));
            wealthText.setPadding(0, DisplayUtil.dpToPx(2), 0, 0);

            LinearLayout.LayoutParams wealthTextParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(75), DisplayUtil.dpToPx(29));
            wealthText.setBackgroundResource(R.drawable.bg_creditlevel);
            wealthLayout.addView(wealthText, wealthTextParams);
            wealthText.setOnClickListener(new CreditClickListener(this));
        }
    }

    // state: 2 verified, 1 under review, otherwise not verified
    LinearLayout createIdentifyItem(int index, int state) {
        // index selects the same slot in four parallel arrays: 0 video, 1 real-name, 2 phone, 3
        // car. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        String[] names = {"视频", "实名", "手机", "车辆"};
        int[] unverifiedIcons = {
                R.drawable.icon_status_114, R.drawable.icon_status_120,
                R.drawable.icon_status_118, R.drawable.icon_status_122
        };
        Class<?>[] statusClasses = {
                VideoStatusActivity.class, RealStatusActivity.class,
                TelStatusActivity.class, CarStatusActivity.class
        };
        Class<?>[] verifyClasses = {
                VideoIdentifyActivity.class, RealIdentifyActivity.class,
                TelIdentifyActivity.class, CarIdentifyActivity.class
        };

        LinearLayout item = new LinearLayout(activity);
        item.setGravity(Gravity.CENTER_VERTICAL);

        ActivityBase host = this.activity;
        // The outline color is -1 (white) for state 2 and #666666 for every other state.
        Drawable drawable = ActivityBase.createRoundedDrawableWithStroke(0, 3.0f,
                state == 2 ? -1 : Color.parseColor("#666666"), 1.0f);
        item.setBackground(drawable);

        // Only state 2 uses the per-kind icon from unverifiedIcons; states 0 and 1 share one icon.
        // Example: index 3 with state 2 takes the fourth entry.
        int iconResId = state == 2 ? unverifiedIcons[index] : R.drawable.icon_status_user_dianli_off;
        AssetImageView icon = new AssetImageView(host, iconResId);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
        iconParams.leftMargin = DisplayUtil.dpToPx(6);
        iconParams.rightMargin = DisplayUtil.dpToPx(4);
        item.addView(icon, iconParams);

        String baseName = names[index];
        // Example: index 1 with state 1 gives 实名审核中. State 0, or any value other than 1 and 2,
        // gives the 未认证 text. Text style 30 is used for verified chips and 22 for all others.
        String status = state == 2 ? baseName + "已认证" : state == 1 ? baseName + "审核中" : baseName + "未认证";
        int textColorStyle = state == 2 ? 30 : 22;
        TextView label = TextStyles.createTextView(host, textColorStyle, status);
        item.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(new IdentifyItemClickListener(this, state, statusClasses, index, verifyClasses));
        return item;
    }

    /**
     * Rebuilds the four 90 by 23 dp chips from the cached statuses in IdentifyManager. Sex 1 lists
     * car first (car, real-name, phone, video); everyone else gets video, real-name, phone, car.
     * For sex 1 it also settles the car row: a verified car (state 2) starts loadCarIdentify,
     * whose result fills carInfoLayout, and any other state shows 暂无 right away.
     */
    void refreshIdentifyEntries() {
        identifyLayout.removeAllViews();
        LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(90), DisplayUtil.dpToPx(23));
        entryParams.topMargin = DisplayUtil.dpToPx(7);

        LinearLayout videoItem = createIdentifyItem(0, IdentifyManager.videoInfo.video_state);
        LinearLayout realItem = createIdentifyItem(1, IdentifyManager.realInfo.real_state);
        LinearLayout telItem = createIdentifyItem(2, IdentifyManager.telInfo.tel_state);
        LinearLayout carItem = createIdentifyItem(3, IdentifyManager.carInfo.car_state);

        if (UserMgr.currentUser.sex == 1) {
            identifyLayout.addView(carItem, entryParams);
            identifyLayout.addView(realItem, entryParams);
            identifyLayout.addView(telItem, entryParams);
            identifyLayout.addView(videoItem, entryParams);
        } else {
            identifyLayout.addView(videoItem, entryParams);
            identifyLayout.addView(realItem, entryParams);
            identifyLayout.addView(telItem, entryParams);
            identifyLayout.addView(carItem, entryParams);
        }

        if (UserMgr.currentUser.sex == 1) {
            int carState = IdentifyManager.carInfo.car_state;
            if (carState == 2) {
                IdentifyManager.loadCarIdentify(UserMgr.currentUser.uid);
            } else {
                // carInfoLayout exists here because bindUserInfo built it for the same sex 1 user.
                carInfoLayout.removeAllViews();
                TextView emptyText = TextStyles.createTextView(activity, 7, "暂无");
                carInfoLayout.addView(emptyText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Accepts only successful results for the current uid, and only while the car row exists. It
     * replaces the row's contents with a 21 dp brand image loaded from info.url and the brand name
     * pp_name.
     */
    @Subscribe
    public void onEventMainThread(GetIdentifyCarInfoResultEvent result) {
        if (carInfoLayout != null && result.isSuccess() && result.GetTagIntValue() == UserMgr.currentUser.uid) {
            IdentifyInfo info = result.item;
            carInfoLayout.removeAllViews();
            CarBrandView brandView = new CarBrandView(activity, info.url);
            LinearLayout.LayoutParams brandParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
            brandParams.rightMargin = DisplayUtil.dpToPx(5);
            carInfoLayout.addView(brandView, brandParams);

            TextView carName = TextStyles.createTextView(activity, 7, info.pp_name);
            carInfoLayout.addView(carName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Appends the first white group: discover, recharge, VIP, badges, change password and
     * blacklist. Each row is an ArrowRowView that opens the given activity class, with inset
     * dividers between rows. It needs itemLayoutParams and dividerMargin from setupProfile.
     */
    void setupMenu(ActivityBase base) {
        base.addDivider(contentLayout, GRAY_LINE_COLOR, 0.5f, 0, 12);
        LinearLayout menuLayout = new LinearLayout(base);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(-1);
        contentLayout.addView(menuLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        discoverEntry = new ArrowRowView(base, R.drawable.icon_goto_faxian, "发现", DiscoverActivity.class);
        menuLayout.addView(discoverEntry, itemLayoutParams);
        // The discover row and its divider start GONE; only the show-flags handler reveals them.
        discoverEntry.setVisibility(View.GONE);
        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);
        // The divider is taken as menuLayout's last child right after addDivider, so nothing may
        // be added to menuLayout between these two calls.
        discoverDivider = menuLayout.getChildAt(menuLayout.getChildCount() - 1);
        discoverDivider.setVisibility(View.GONE);

        ArrowRowView chargeEntry = new ArrowRowView(base, R.drawable.icon_goto_jinbi, "充值金币", ChargeGoldActivity.class);
        menuLayout.addView(chargeEntry, itemLayoutParams);
        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);

        ArrowRowView vipEntry = new ArrowRowView(base, R.drawable.icon_goto_kaitongvip, "开通VIP", MyAccountActivity.class);
        menuLayout.addView(vipEntry, itemLayoutParams);
        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);

        badgeEntry = new ArrowRowView(base, R.drawable.icon_goto_xunzhang, "我的徽章", MyHuiZhangActivity.class);
        menuLayout.addView(badgeEntry, itemLayoutParams);

        // Holds the icons built by refreshBadges. It is attached as the badge row's extra view,
        // not added to menuLayout.
        badgeContainer = new LinearLayout(base);
        badgeContainer.setOrientation(LinearLayout.HORIZONTAL);
        badgeContainer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = DisplayUtil.dpToPx(2);
        badgeContainer.setLayoutParams(badgeParams);
        badgeEntry.setExtView(badgeContainer);

        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);
        ArrowRowView changePassword = new ArrowRowView(base, R.drawable.icon_goto_xiugaimima, "修改密码", ChangePasswordActivity.class);
        menuLayout.addView(changePassword, itemLayoutParams);
        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);

        ArrowRowView blackList = new ArrowRowView(base, R.drawable.icon_goto_heimingdan, "黑名单", CheatBlackListActivity.class);
        menuLayout.addView(blackList, itemLayoutParams);
        base.addSimpleDivider(menuLayout, GRAY_LINE_COLOR, 0.5f);
    }

    /**
     * Appends the second white group with finance records, anti-fraud center and settings rows. It
     * is built the same way as setupMenu and uses the same shared row params and inset.
     */
    void setupCheatMenu(ActivityBase base) {
        base.addDivider(contentLayout, GRAY_LINE_COLOR, 0.5f, 0, 12);
        LinearLayout menuLayout = new LinearLayout(base);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(-1);
        contentLayout.addView(menuLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ArrowRowView financeEntry = new ArrowRowView(base, R.drawable.icon_goto_caiwujilu, "财务记录", FinicalRecordsActivity.class);
        menuLayout.addView(financeEntry, itemLayoutParams);
        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);

        ArrowRowView cheatCenter = new ArrowRowView(base, R.drawable.icon_goto_fangpiancenter, "防骗中心", CheatDefeatCenterActivity.class);
        menuLayout.addView(cheatCenter, itemLayoutParams);
        base.addDivider(menuLayout, GRAY_LINE_COLOR, 0.5f, dividerMargin, 0);

        ArrowRowView settings = new ArrowRowView(base, R.drawable.icon_goto_shezhi, "设置", SettingsActivity.class);
        menuLayout.addView(settings, itemLayoutParams);
        base.addSimpleDivider(menuLayout, GRAY_LINE_COLOR, 0.5f);
    }

    @Override
    protected void initHeader(ActivityBase base) {
        // This panel draws its own dark header inside the scroll content, so the base header is
        // hidden.
        header.setVisibility(View.GONE);
    }

    @Override
    public void setLoaded() {
        // Sets a dark status bar color, then runs the one-time guide check.
        activity.setStatusBarColor(Color.parseColor("#202020"));
        showSignInIfNeeded();
    }

    // Returns true when the guide for this panel has been scheduled.
    public boolean showSignInIfNeeded() {
        // Runs at most once per instance: panelShown is set on both branches, so later calls
        // return false. The AppPrefs key includes the sex, such as UserPanel2, so each sex value
        // has its own shown flag. When that flag is unset, a SignInCheckRunnable is posted to run
        // 10 ms later on this view.
        boolean isFirstTime = true;
        if (!panelShown && !AppPrefs.getInstance().isFeatureGuideShown("UserPanel" + UserMgr.currentUser.sex)) {
            postDelayed(new SignInCheckRunnable(this), 10L);
            panelShown = true;
        } else {
            panelShown = true;
            isFirstTime = false;
        }
        return isFirstTime;
    }

    /**
     * Builds the guide overlay and pushes it as a page. Sex 2 gets a two-page guider and any other
     * sex three pages; the first argument of addHighlightArea and addImageAt is the page index.
     * Positions are pixel margins built from dpToPx values, guider.padding, guider.screenSize and
     * headerLayout's current height, so the header must already be built.
     */
    public void layoutDecorations() {
        PageGuiderDialog guider;
        if (UserMgr.currentUser.sex == 2) {
            guider = new PageGuiderDialog(activity, 2);
            guider.alignGuideBottom(80);

            FrameLayout.LayoutParams avatarRingParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(83), DisplayUtil.dpToPx(80.5f));
            avatarRingParams.leftMargin = DisplayUtil.dpToPx(7) + guider.padding;
            avatarRingParams.topMargin = DisplayUtil.dpToPx(29) + guider.padding;
            guider.addHighlightArea(0, avatarRingParams);

            FrameLayout.LayoutParams avatarRingArrowParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(105), DisplayUtil.dpToPx(89.5f));
            avatarRingArrowParams.leftMargin = DisplayUtil.dpToPx(10);
            // The arrow goes 10 dp below the ring, plus padding on both sides of the ring,
            // measured from the ring's top margin. Example: if 10 dp is 30 px, the ring is 240 px
            // high and padding is 20, the offset is 30 + 240 + 40 = 310.
            int arrowOffset = DisplayUtil.dpToPx(10) + avatarRingParams.height + guider.padding * 2;
            avatarRingArrowParams.topMargin = avatarRingParams.topMargin + arrowOffset;
            guider.addImageAt(0, R.drawable.guide_arrow_left_top, avatarRingArrowParams);

            FrameLayout.LayoutParams creditRingParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(97), DisplayUtil.dpToPx(119));
            // Right-aligned as screen width minus ring width, a 7 dp gap and the padding. Example:
            // a 1080 px screen, a 291 px ring, a 21 px gap and 20 padding give a left margin of
            // 748.
            creditRingParams.leftMargin = guider.screenSize.x - creditRingParams.width - DisplayUtil.dpToPx(7) - guider.padding;
            creditRingParams.topMargin = guider.padding + DisplayUtil.dpToPx(7);
            guider.addHighlightArea(0, creditRingParams);

            FrameLayout.LayoutParams creditRingArrowParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(150.5f), DisplayUtil.dpToPx(63.5f));
            creditRingArrowParams.leftMargin = guider.screenSize.x - DisplayUtil.dpToPx(10) - creditRingArrowParams.width;
            int creditArrowOffset = DisplayUtil.dpToPx(10) + creditRingParams.height + guider.padding * 2;
            creditRingArrowParams.topMargin = creditRingParams.topMargin + creditArrowOffset;
            guider.addImageAt(0, R.drawable.guide_arrow_right_top, creditRingArrowParams);

            // A quarter of the screen width less 10 dp. Example: 1080 / 4 - 30 = 240 px when 10 dp
            // is 30 px.
            FrameLayout.LayoutParams discoverBtnParams = new FrameLayout.LayoutParams(guider.screenSize.x / 4 - DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(60));
            discoverBtnParams.leftMargin = DisplayUtil.dpToPx(5) + guider.padding;
            // Placed below the header and the 49 dp stats bar from initBody, plus the padding and
            // 3 dp.
            discoverBtnParams.topMargin = headerLayout.getLayoutParams().height + DisplayUtil.dpToPx(49) + guider.padding + DisplayUtil.dpToPx(3);
            guider.addHighlightArea(1, discoverBtnParams);

            FrameLayout.LayoutParams discoverTextParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(122), DisplayUtil.dpToPx(15));
            discoverTextParams.leftMargin = discoverBtnParams.leftMargin + discoverBtnParams.width + guider.padding + DisplayUtil.dpToPx(10);
            // Centered vertically on the button ring: ring top plus half the ring height minus
            // half the image height.
            discoverTextParams.topMargin = discoverBtnParams.topMargin + discoverBtnParams.height / 2 - discoverTextParams.height / 2;
            guider.addImageAt(1, R.drawable.guide_discover, discoverTextParams);

            FrameLayout.LayoutParams vipBtnParams = new FrameLayout.LayoutParams(guider.screenSize.x / 4 - DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(60));
            vipBtnParams.leftMargin = discoverBtnParams.leftMargin;
            // Stacked under the first ring with a 6 dp gap plus the padding on both rings.
            vipBtnParams.topMargin = discoverBtnParams.topMargin + discoverBtnParams.height + DisplayUtil.dpToPx(6) + guider.padding * 2;
            guider.addHighlightArea(1, vipBtnParams);

            FrameLayout.LayoutParams vipTextParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(225.5f), DisplayUtil.dpToPx(35.5f));
            vipTextParams.leftMargin = discoverTextParams.leftMargin;
            vipTextParams.topMargin = vipBtnParams.topMargin + vipBtnParams.height / 2 - vipTextParams.height / 2;
            guider.addImageAt(1, R.drawable.guide_vip, vipTextParams);
        } else {
            guider = new PageGuiderDialog(activity, 3);
            guider.alignGuideBottom(55);

            FrameLayout.LayoutParams infoIconParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(97), DisplayUtil.dpToPx(28));
            infoIconParams.leftMargin = guider.screenSize.x - infoIconParams.width - DisplayUtil.dpToPx(7) - guider.padding;
            infoIconParams.topMargin = guider.padding + DisplayUtil.dpToPx(7);
            guider.addHighlightArea(0, infoIconParams);

            // The car ring exists only when the car row was built, which is for sex 1.
            if (genderLayout != null) {
                Rect genderRect = new Rect();
                // getGlobalVisibleRect gives window coordinates. Subtracting contentLayout's top
                // turns the car row's top into an offset from the top of contentLayout.
                genderLayout.getGlobalVisibleRect(genderRect);
                Rect contentRect = new Rect();
                contentLayout.getGlobalVisibleRect(contentRect);

                // The ring is 20 dp wider and 6 dp taller than the row. Centering it on the screen
                // matches the row because the row is centered horizontally, and the 3 dp lift
                // splits the extra height evenly.
                FrameLayout.LayoutParams carRingParams = new FrameLayout.LayoutParams(
                        genderRect.width() + DisplayUtil.dpToPx(20),
                        genderRect.height() + DisplayUtil.dpToPx(6));
                carRingParams.leftMargin = guider.screenSize.x / 2 - carRingParams.width / 2;
                carRingParams.topMargin = genderRect.top - contentRect.top - DisplayUtil.dpToPx(3);
                guider.addHighlightArea(0, carRingParams);

                FrameLayout.LayoutParams carRingArrowParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(181), DisplayUtil.dpToPx(104.5f));
                // The arrow's center lies halfway between the car ring's left edge and the info
                // ring's right edge, and halfway between the info ring's bottom and the car ring's
                // top. Example: a left edge of 300 and a right edge of 1053 give a center x of
                // 676.
                carRingArrowParams.leftMargin = (carRingParams.leftMargin + infoIconParams.leftMargin + infoIconParams.width) / 2 - carRingArrowParams.width / 2;
                int arrowCenterY = (infoIconParams.topMargin + infoIconParams.height + carRingParams.topMargin) / 2;
                carRingArrowParams.topMargin = arrowCenterY - carRingArrowParams.height / 2;
                guider.addImageAt(0, R.drawable.guide_add_car, carRingArrowParams);
            }

            FrameLayout.LayoutParams avatarRingParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(107), DisplayUtil.dpToPx(46));
            // Centered at a quarter of the screen width, the middle of the left stats column that
            // initBody splits in half. It starts right at the top of the stats bar.
            avatarRingParams.leftMargin = guider.screenSize.x / 4 - avatarRingParams.width / 2;
            avatarRingParams.topMargin = headerLayout.getLayoutParams().height + guider.padding;
            guider.addHighlightArea(1, avatarRingParams);

            FrameLayout.LayoutParams avatarRingArrowParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(120.5f), DisplayUtil.dpToPx(91.5f));
            avatarRingArrowParams.leftMargin = guider.screenSize.x / 4 - avatarRingArrowParams.width / 2;
            avatarRingArrowParams.topMargin = avatarRingParams.topMargin + avatarRingParams.height + guider.padding + DisplayUtil.dpToPx(10);
            guider.addImageAt(1, R.drawable.guide_arrow, avatarRingArrowParams);

            FrameLayout.LayoutParams creditRingParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(107), DisplayUtil.dpToPx(46));
            // Three quarters of the width marks the middle of the right stats column.
            creditRingParams.leftMargin = guider.screenSize.x * 3 / 4 - creditRingParams.width / 2;
            creditRingParams.topMargin = headerLayout.getLayoutParams().height + guider.padding;
            guider.addHighlightArea(1, creditRingParams);

            FrameLayout.LayoutParams creditRingArrowParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(135), DisplayUtil.dpToPx(92));
            creditRingArrowParams.leftMargin = guider.screenSize.x * 3 / 4 - creditRingArrowParams.width / 2;
            creditRingArrowParams.topMargin = creditRingParams.topMargin + creditRingParams.height + guider.padding + DisplayUtil.dpToPx(10);
            guider.addImageAt(1, R.drawable.guide_account, creditRingArrowParams);

            // Half the screen width less 10 dp, at the same vertical offset as the sex 2 discover
            // ring.
            FrameLayout.LayoutParams discoverRingParams = new FrameLayout.LayoutParams(guider.screenSize.x / 2 - DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(60));
            discoverRingParams.leftMargin = DisplayUtil.dpToPx(5) + guider.padding;
            discoverRingParams.topMargin = headerLayout.getLayoutParams().height + DisplayUtil.dpToPx(49) + guider.padding + DisplayUtil.dpToPx(3);
            guider.addHighlightArea(2, discoverRingParams);

            FrameLayout.LayoutParams discoverRingArrowParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(257), DisplayUtil.dpToPx(67));
            discoverRingArrowParams.leftMargin = DisplayUtil.dpToPx(25);
            discoverRingArrowParams.topMargin = discoverRingParams.topMargin + discoverRingParams.height + guider.padding + DisplayUtil.dpToPx(10);
            guider.addImageAt(2, R.drawable.guide_discover_square, discoverRingArrowParams);
        }
        // Handed to the activity through pushPage, the same call used for the sign-in view.
        activity.pushPage(guider);
    }

}
