package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

/**
 * The dating tab has a header with a title and a "my dates" button, a hidden invite banner, and a
 * list that fills the rest.
 */
public class YueHuiEntryPage extends TabPageView {

    YueHuiListPage yueHuiList;
    LinearLayout topContainer2;
    BadgeTextView myYueButton;
    int inviteCount = 0;
    boolean tipShown = false;
    TextView inviteText;
    LinearLayout inviteBar;

    public YueHuiEntryPage(ActivityBase atvt) {
        super(atvt);
    }

    @Override
    protected void initHeader(ActivityBase activity) {
        TextView text;
        RelativeLayout.LayoutParams lp;

        text = TextStyles.createStyledTextView(activity, 1, "约会", Gravity.CENTER_VERTICAL);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        header.addView(text, lp);

        // Its badge follows UserMgr.unReadCount.yue through onRefresh(), not the invite count.
        myYueButton = new BadgeTextView(activity, 2, "我的约会");
        myYueButton.setBackground(DisplayUtil.createColorStateDrawable(0, LayoutHelper.dimColor));
        lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(88), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        header.addView(myYueButton, lp);

        myYueButton.setOnClickListener(new MyYueClickListener(this));
    }

    @Override
    protected void initBody(ActivityBase activity) {
        bottomContainer.setBackgroundColor(Color.parseColor("#f0f0f0"));
        LinearLayout.LayoutParams llp;

        topContainer2 = new LinearLayout(activity);
        topContainer2.setPadding(0, DisplayUtil.dpToPx(3), 0, DisplayUtil.dpToPx(3));
        bottomContainer.addView(topContainer2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        inviteBar = new LinearLayout(activity);
        inviteBar.setGravity(Gravity.CENTER_VERTICAL);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34));
        llp.setMargins(DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(3));
        topContainer2.addView(inviteBar, llp);
        inviteBar.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#6086cc"), 17.0f));
        inviteBar.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

        // Left empty until setInviteCount() fills it.
        inviteText = TextStyles.createStyledTextView(activity, 30, "", Gravity.CENTER_VERTICAL);
        inviteText.setSingleLine(true);
        llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.weight = 1.0f;
        inviteBar.addView(inviteText, llp);

        View v = new View(activity);
        v.setBackground(DisplayUtil.createResStateDrawable( R.drawable.ic_close_normal, R.drawable.ic_close_hl));
        ActionButtonWrapper frame = ActionButtonWrapper.wrap(v, 14, 14);
        llp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(38), LinearLayout.LayoutParams.MATCH_PARENT);
        inviteBar.addView(frame, llp);
        frame.setOnClickListener(new BannerCloseListener(this));
        inviteBar.setOnClickListener(new BannerClickListener(this, activity));

        // Hidden until a positive count arrives.
        inviteBar.setVisibility(View.GONE);
    }

    /**
     * The text is updated only when a user is logged in. Visibility follows count either way,
     * shown for count > 0.
     */
    void setInviteCount(int count) {
        inviteCount = count;
        onRefresh();
        if (UserMgr.currentUser != null) {
            inviteText.setText("共有" + count + "位会员想邀请您一起共度美好时光 >");
        }
        inviteBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        // Counts come from the list's result events through YueHuiCountForwarder.
        yueHuiList = new YueHuiListPage(activity, new YueHuiCountForwarder(this));
        // Height 0 with weight 1 lets the list fill everything under the banner.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        llp.weight = 1.0f;
        bottomContainer.addView(yueHuiList, llp);
    }

    @Override
    public void onHeaderClick() {
        yueHuiList.scrollToTop();
    }

    @Override
    public void setLoaded() {
        super.setLoaded();
        activity.setStatusBarColor(Color.parseColor("#10caa5"));

        showTipIfNeeded();
    }

    @Override
    public void onPageUnselected(){
        super.onPageUnselected();
    }

    /**
     * A null unReadCount counts as 0, which hides the badge and clears the red count.
     */
    @Override
    public void onRefresh() {
        int count = 0;
        if (UserMgr.unReadCount != null) {
            count = UserMgr.unReadCount.yue;
        }

        myYueButton.setBadgeVisible(count > 0);
        setRedCount(count);
    }

    public boolean showTipIfNeeded() {
        // Once the preference says the guide was shown, the flag is set, so later calls skip the
        // preference lookup.
        if (tipShown || AppPrefs.getInstance().isFeatureGuideShown("YueHuiHongBaoPanel")) {
            tipShown = true;
            return false;
        }

        // Returns true only when a tip was scheduled. The flag and preference are set when the
        // task runs, 100 ms later.
        postDelayed(new ShowTipTask(this), 100);
        return true;
    }

    public void showHongBaoTip() {
        PageGuiderDialog dialog = new PageGuiderDialog(activity, 1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(88),
                DisplayUtil.dpToPx(41));
        // The highlight width matches the 88dp myYueButton at the top right. Example: screen 1080,
        // width 264, padding 30 gives 1080 − 264 − 60 = 756.
        lp.leftMargin = dialog.screenSize.x - lp.width - dialog.padding * 2;
        lp.topMargin = dialog.padding;
        dialog.addHighlightArea(0, lp);

        // the tip image sits below the highlighted button
        FrameLayout.LayoutParams tipLp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(186), DisplayUtil.dpToPx(68));
        tipLp.leftMargin = dialog.screenSize.x - tipLp.width - DisplayUtil.dpToPx(25);
        // Example: height 123, topMargin 30, padding 30, 10dp = 30 gives 213.
        tipLp.topMargin = lp.height + lp.topMargin + dialog.padding + DisplayUtil.dpToPx(10);
        dialog.addImageAt(0, R.drawable.ic_yuehui_tip, tipLp);

        activity.pushPage(dialog);
    }
}
