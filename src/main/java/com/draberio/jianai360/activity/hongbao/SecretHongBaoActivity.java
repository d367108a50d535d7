/*
 * Runs the flow for publishing a password red packet. onCreate registers with EventBus and
 * requests the user's common info. If that info names a secret packet id above 0, the screen shows
 * a running-state notice instead of the form; otherwise it builds two pages, a SecretHongBaoForm
 * and an AppointmentEditView, and moves between them with title bar buttons. showStep keeps the
 * back, previous and next buttons and the bottom submit bar consistent with the current page. A
 * successful add result deducts the form's gold, closes this screen and opens MyHongBaosActivity
 * on its "mine" tab.
 */
package com.draberio.jianai360.activity.hongbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.GetCommonInfoResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoAddResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.EmptyHintView;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppointmentEditView;
import unnamed.LayoutHelper;
import unnamed.PlaybackControl;
import unnamed.PublishBar;
import unnamed.SecretHongBaoCloseListener;
import unnamed.SecretHongBaoDetailClickListener;
import unnamed.SecretHongBaoForm;
import unnamed.SecretHongBaoNextPageListener;
import unnamed.SecretHongBaoPrevPageListener;
import unnamed.SecretHongBaoSendListener;
import unnamed.SecretHongBaoSwitchListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class SecretHongBaoActivity extends ChargeGoldBaseActivity {
    /**
     * Stays 0 after a failed info fetch or when no packet is running; otherwise holds the running
     * packet's id for the detail button.
     */
    public int secretHongBaoId;

    /**
     * Null until showSteps runs. When set, index 0 is always the SecretHongBaoForm, which
     * onDestroy, showStep and the add-result handler cast to directly.
     */
    public View[] pages = null;
    public int pageIndex = 0;

    TextView prevButton;
    TextView nextButton;
    PublishBar submitBar;
    View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        EventBus.getDefault().register(this);

        UserMgr.GetCommonInfo(UserMgr.currentUser.uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (pages != null) {
            ((SecretHongBaoForm) pages[0]).unregister();
        }
    }

    @Subscribe
    public void onEventMainThread(GetCommonInfoResultEvent event) {
        // Reset before the result is checked, so a failed request leaves no stale id behind.
        secretHongBaoId = 0;
        if (event.isSuccess()) {
            if (event.item.idSecretHongBao > 0) {
                showRunningState();
                secretHongBaoId = event.item.idSecretHongBao;
            } else {
                showSteps();
            }
        } else {
            showTip(event.GetMsg());
        }
    }

    /**
     * Replaces any content with a notice and a detail button. It hides the previous, next and
     * submit controls and leaves only back visible.
     */
    void showRunningState() {
        contentLayout.removeAllViews();
        contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

        EmptyHintView findText = new EmptyHintView(this, "您有正在进行中的密码红包\n结束后才能再次发起");
        contentLayout.addView(findText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView button = TextStyles.createStyledTextView(this, 24, "红包详情", Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(130), DisplayUtil.dpToPx(39));
        lp.topMargin = DisplayUtil.dpToPx(30);
        lp.bottomMargin = DisplayUtil.dpToPx(10);
        button.setBackground(createRoundedDrawableWithStroke(0, 3, Color.parseColor("#ff10caa5"), 1));
        contentLayout.addView(button, lp);

        button.setOnClickListener(new SecretHongBaoDetailClickListener(this));

        prevButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        nextButton.setVisibility(View.GONE);
        submitBar.setVisibility(View.GONE);
    }

    /**
     * Each page gets its own SecretHongBaoSwitchListener. togglePlayback runs on each page only
     * after step 0 is on screen.
     */
    protected void showSteps() {
        pages = new View[2];
        pages[0] = new SecretHongBaoForm(this);
        pages[1] = new AppointmentEditView(this);

        for (int i = 0; i < pages.length; i++) {
            ((PlaybackControl) pages[i]).setListener(new SecretHongBaoSwitchListener(this));
        }

        showStep(0);

        for (int i = 0; i < pages.length; i++) {
            ((PlaybackControl) pages[i]).togglePlayback();
        }
    }

    /**
     * With two pages, index 0 shows back and next but hides previous and submit. Index 1 shows
     * previous and submit but hides back and next. The navigation controls are enabled only while
     * the shown page reports isPlaying.
     */
    public void showStep(int index) {
        contentLayout.removeAllViews();
        contentLayout.addView(pages[index]);

        pageIndex = index;
        prevButton.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(index == pages.length - 1 ? View.GONE : View.VISIBLE);
        submitBar.setVisibility(index == pages.length - 1 ? View.VISIBLE : View.GONE);
        backButton.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        setNavEnabled(((PlaybackControl) pages[index]).isPlaying());

        // On the last page, the submit bar takes its info text from the form on page 0, which
        // carries the values entered there.
        if (index == pages.length - 1) {
            String msg = ((SecretHongBaoForm) pages[0]).getPrompt();
            submitBar.setInfoText(msg);
        }
    }

    /**
     * Next, the submit bar and its action button are always enabled or disabled together.
     */
    public void setNavEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        submitBar.setEnabled(enabled);
        submitBar.actionButton.setEnabled(enabled);
    }

    @Override
    protected void onSetupTitleBar() {


        RelativeLayout panel = new RelativeLayout(this);
        panel.setBackgroundColor(Color.parseColor("#ff10caa5"));
        panel.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        titleBar.addView(panel);

        backButton = new View(this);

        backButton.setBackground(DisplayUtil.createResStateDrawable(2130837684, 2130837685));

        RelativeLayout.LayoutParams lp1;
        lp1 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        panel.addView(backButton, lp1);

        // The previous button shares the left slot with back; showStep keeps exactly one of them
        // visible.
        prevButton = LayoutHelper.createStyledText(this, "上一步");
        lp1 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        panel.addView(prevButton, lp1);

        nextButton = LayoutHelper.createStyledText(this, "下一步");
        lp1 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        panel.addView(nextButton, lp1);

        TextView mainTitle = TextStyles.createStyledTextView(this, 1, "发密码红包", Gravity.CENTER);
        lp1 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(200), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        panel.addView(mainTitle, lp1);

        // Hidden from the start to match step 0, before any page exists.
        prevButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new SecretHongBaoCloseListener(this));
        nextButton.setOnClickListener(new SecretHongBaoNextPageListener(this));
        prevButton.setOnClickListener(new SecretHongBaoPrevPageListener(this));
    }

    @Override
    protected void onBindData() {
        // The submit bar lives in the bottom layout and sends through SecretHongBaoSendListener;
        // showStep decides when it is visible.
        submitBar = new PublishBar(this);
        bottomLayout.addView(submitBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
        submitBar.actionButton.setOnClickListener(new SecretHongBaoSendListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pages exist only after showSteps, so a resume before the info result arrives toggles
        // nothing.
        if (pages != null) {
            for (int i = 0; i < pages.length; i++) {
                ((PlaybackControl) pages[i]).togglePlayback();
            }
        }
    }

    @Override
    public void onPayExit() {
        // After removeAllPages, playback is toggled on each page again, as in onResume.
        removeAllPages();

        for (int i = 0; i < pages.length; i++) {
            ((PlaybackControl) pages[i]).togglePlayback();
        }
    }


    @Subscribe
    public void onEventMainThread(SecretHongbaoAddResultEvent event) {
        hideLoadingDialog();

        if (event.isSuccess()) {
            // The required gold is read from the form before finish, then deducted locally with
            // UserMgr.useGold.
            double gold = ((SecretHongBaoForm) pages[0]).getGoldRequired();
            UserMgr.useGold(gold);
            finish();
            // Passing true opens MyHongBaosActivity on tab index 1, the user's own packets.
            MyHongBaosActivity.start(this, true);
        } else {
            showTip(event.GetMsg());
        }
    }
}
