/*
 * Shows the gesture-password settings: a switch reflecting whether a gesture password is stored.
 * When one is, it also shows a row to clear it and a choice between locking immediately or after a
 * delay. buildContent reads the current values from AppPrefs and rebuilds the whole content on
 * every onResume, so changes made on other screens appear when the user returns. The two lock
 * choices are LockOptionView rows whose check mark updateLockOptions sets from instantLock. The
 * listeners attached to the switch and rows all receive this activity.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AppPrefs;
import unnamed.AssetImageView;
import unnamed.DisplayUtil;
import unnamed.GesturePasswordClearListener;
import unnamed.GesturePasswordDisableListener;
import unnamed.GesturePasswordEnableListener;
import unnamed.GesturePasswordToggleListener;
import unnamed.LayoutHelper;
import unnamed.LabeledRow;
import unnamed.SwitchRow;
import unnamed.TextStyles;

public class GesturePasswordActivity extends ActivityCommon {

    public SwitchRow gestureSwitch;
    /**
     * Both flags are overwritten from AppPrefs at the start of each buildContent.
     */
    boolean hasGesture = true;
    public boolean instantLock = true;
    LockOptionView instantOption;
    LockOptionView delayOption;
    /**
     * One 48dp-high params object, created in onCreate and shared by every row that buildContent
     * adds.
     */
    LinearLayout.LayoutParams itemParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0x30));
    }

    @Override
    protected void onResume() {
        super.onResume();
        buildContent();
    }

    public void buildContent() {
        // A stored password counts only when it is longer than one character; an interval of 0
        // means instant lock.
        hasGesture = AppPrefs.getInstance().getGesturePassword().length() > 1;
        instantLock = AppPrefs.getInstance().getGestureInterval() == 0;

        // Clearing first keeps repeated onResume calls from stacking duplicate rows.
        contentLayout.removeAllViews();
        contentLayout.setGravity(Gravity.LEFT);

        LinearLayout switchLayout = new LinearLayout(this);
        switchLayout.setBackgroundColor(Color.WHITE);
        switchLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(switchLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gestureSwitch = new SwitchRow(this, "手势密码", 15, 12);
        gestureSwitch.setBackgroundColor(Color.WHITE);
        switchLayout.addView(gestureSwitch, itemParams);
        gestureSwitch.switchView.setChecked(hasGesture);
        gestureSwitch.switchView.setOnCheckedChangeListener(new GesturePasswordToggleListener(this));

        // Without a stored gesture only the switch and a trailing divider are shown. instantOption
        // and delayOption then keep whatever they held before, which is null on the first build.
        if (hasGesture) {
            addDivider(switchLayout, grayColor, .5f, 12, 0);
            LabeledRow forgetGestureRow = new LabeledRow(this, "忘记手势密码", "", 15, 14);
            forgetGestureRow.setOnClickListener(new GesturePasswordClearListener(this));
            switchLayout.addView(forgetGestureRow, itemParams);
            addSimpleDivider(contentLayout, grayColor, .5f);

            TextView intervalTitle = TextStyles.createStyledTextView(this, 12, "自动锁定间隔", 16);
            intervalTitle.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
            contentLayout.addView(intervalTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0x2c)));

            addSimpleDivider(contentLayout, grayColor, .5f);

            LinearLayout intervalLayout = new LinearLayout(this);
            intervalLayout.setOrientation(LinearLayout.VERTICAL);
            intervalLayout.setBackgroundColor(Color.WHITE);
            contentLayout.addView(intervalLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            instantOption = new LockOptionView("总是", "一旦将简爱退至后台,立即锁定");
            delayOption = new LockOptionView("5分钟", "简爱退至后台5分钟后再锁定");
            
            intervalLayout.addView(instantOption, itemParams);
            addDivider(intervalLayout, grayColor, .5f, 12, 0);
            intervalLayout.addView(delayOption, itemParams);

            instantOption.setOnClickListener(new GesturePasswordEnableListener(this));
            delayOption.setOnClickListener(new GesturePasswordDisableListener(this));

            // Called only in this branch, after both options exist, because it dereferences them.
            updateLockOptions();
            addSimpleDivider(contentLayout, grayColor, .5f);

            TextView tipTextView = TextStyles.createTextView(this, 33, "账户注销登录后,手势密码将失效,需重新设置");
            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipParams.leftMargin = DisplayUtil.dpToPx(12);
            tipParams.topMargin = DisplayUtil.dpToPx(10);
            contentLayout.addView(tipTextView, tipParams);
        } else {
            addSimpleDivider(contentLayout, grayColor, .5f);
        }
    }

    /**
     * Shows the check icon on exactly one option: the instant one when instantLock is true, the
     * delayed one otherwise.
     */
    public void updateLockOptions() {
        instantOption.setIconVisible(instantLock);
        delayOption.setIconVisible(!instantLock);
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "手势密码");
    }

    /**
     * A clickable row with a title and a subtitle stacked on the left and a 16×15dp check icon on
     * the right.
     */
    class LockOptionView extends LinearLayout {

        View checkIcon;

        public LockOptionView(String title, String subtitle) {
            super(GesturePasswordActivity.this);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

            LinearLayout customLayout = new LinearLayout(GesturePasswordActivity.this);
            customLayout.setOrientation(LinearLayout.VERTICAL);

            TextView titleView = TextStyles.createTextView(GesturePasswordActivity.this, 4, title);
            customLayout.addView(titleView);

            TextView subtitleView = TextStyles.createTextView(GesturePasswordActivity.this, 33, subtitle);
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            subtitleParams.topMargin = DisplayUtil.dpToPx(1);
            customLayout.addView(subtitleView, subtitleParams);
            // Width 0 with weight 1 lets the text column take all the width the icon leaves.
            addView(customLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            
            checkIcon = new AssetImageView(GesturePasswordActivity.this, 2130837625);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(15));
    
            addView(checkIcon, iconParams);
            setBackground(DisplayUtil.createSelectableColorDrawable(Color.WHITE, Color.parseColor("#cccccc"), Color.WHITE));
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden icon frees its space for the weighted text
         * column.
         */
        void setIconVisible(boolean z) {
            int visibility = View.GONE;
            if (z) {
                visibility = View.VISIBLE;
            }
            checkIcon.setVisibility(visibility);
        }
    }
}
