/*
 * Runs a gesture-pattern screen in one of two modes chosen by the "isSet" intent extra. Set mode
 * draws a new pattern with a title bar; entry mode enters an existing one with the title bar
 * hidden. launch builds the intent, and onSetupTitleBar reads the extra through loadIntentExtras
 * and then calls restoreContentView. onSetupContent picks the title, hint and bottom action from
 * isSetMode. The pattern view reports to a GesturePasswordSettingCallback, and the bottom button
 * to a clear or reset listener, all holding this activity.
 */
package com.draberio.jianai360.activity.Main.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.GestureLockView;
import unnamed.GesturePasswordResetListener;
import unnamed.GesturePasswordSettingCallback;
import unnamed.GesturePasswordSettingClearListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;

public class GesturePasswordSettingActivity extends ActivityCommon {

    public boolean isSetMode = false;
    public String pendingPattern = "";
    public TextView titleView;
    public TextView hintView;
    public GestureLockView patternView;
    public TextView actionButton;

    public static void launch(Context context, boolean isSet) {
        Intent intent = new Intent();
        intent.setClass(context, GesturePasswordSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSet", isSet);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A missing extras bundle leaves isSetMode false, so the screen stays in entry mode.
     */
    void loadIntentExtras() {
        Bundle params = getIntent().getExtras();
        if (params != null) {
            isSetMode = params.getBoolean("isSet");
        }
        restoreContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Starts from a 20dp margin around a 270dp pattern grid and shrinks the margin when both
        // margins plus the grid exceed the screen width. For example, at 2px per dp on a 600px
        // screen, 40 + 540 + 40 = 620 > 600, so pad becomes (600 − 540) / 2 = 30.
        Point size = getScreenSize();
        int pad = DisplayUtil.dpToPx(20);
        int width = DisplayUtil.dpToPx(270);
        // gap equals width here, so the pattern view below is square; the variable is reused later
        // for button padding.
        int gap = DisplayUtil.dpToPx(270);
        if (pad * 2 + width > size.x) {
            pad = (size.x - width) / 2;
        }
        contentLayout.setPadding(0, pad, 0, pad);

        RelativeLayout topContent = new RelativeLayout(this);
        LinearLayout centerContent = new LinearLayout(this);
        LinearLayout bottomContent = new LinearLayout(this);

        // The top and bottom blocks have zero height and weight 1, so they split the leftover
        // height equally and keep the pattern vertically centred.
        contentLayout.addView(topContent, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        contentLayout.addView(centerContent, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentLayout.addView(bottomContent, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));

        String titleText = "请输入手势密码";
        if (isSetMode) {
            titleText = "绘制解锁图案";
        }

        titleView = TextStyles.createTextView(this,40,titleText);
        // The id lets the hint be placed below the title through the RelativeLayout BELOW rule.
        titleView.setId(0x65);

        String hintText = "手势密码错误";
        if (isSetMode) {
            hintText = "两次绘制图案不一样";
        }

        hintView = TextStyles.createTextView(this, 15, hintText);
        // The hint starts hidden; its text already matches the mode for when it is shown.
        hintView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        topContent.addView(titleView,layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams2.topMargin = DisplayUtil.dpToPx(7);
        layoutParams2.addRule(RelativeLayout.BELOW, titleView.getId());
        topContent.addView(hintView, layoutParams2);

        patternView = new GestureLockView(this);
        patternView.setNodeImages(2130837729, 2130837730, 2130837731, 2130837732, DisplayUtil.dpToPx(60));
        patternView.setLineStyle(Color.parseColor("#10caa5"), Color.parseColor("#ff3333"), DisplayUtil.dpToPx(2));

        patternView.setPadding(pad, pad, pad, pad);
        patternView.initNodes();

        // The outer size is the grid plus padding on both sides, e.g. 540 + 2 × 30 = 600px in the
        // example above.
        LinearLayout.LayoutParams patternViewParams = new LinearLayout.LayoutParams(pad * 2 + width, pad * 2 + gap);
        centerContent.addView(patternView, patternViewParams);
        patternView.setCallBack(new GesturePasswordSettingCallback(this));

        bottomContent.setGravity(Gravity.CENTER);

        if (!isSetMode) {
            actionButton = TextStyles.createTextView(this, 31, "忘记手势密码");
            actionButton.setOnClickListener(new GesturePasswordSettingClearListener(this));
        } else {
            actionButton = TextStyles.createTextView(this, 12, "重新设置手势");
            actionButton.setOnClickListener(new GesturePasswordResetListener(this));
            // In set mode the reset button starts hidden.
            actionButton.setVisibility(View.GONE);
        }

        // gap now holds 10dp and serves as the action button's padding on every side.
        gap = DisplayUtil.dpToPx(10);
        actionButton.setPadding(gap, gap, gap, gap);
        bottomContent.addView(actionButton);
    }

    @Override
    protected void onSetupTitleBar() {
        loadIntentExtras();
        if (isSetMode) {
            LayoutHelper.showMessage(this, titleBar, "设置手势密码");
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isGestureLockEnabled() {
        return isSetMode;
    }

    /**
     * True only in entry mode, the opposite of what isGestureLockEnabled returns.
     */
    @Override
    protected boolean interceptBack() {
        return !isSetMode;
    }
}
