/*
 * Red-envelope-rain promotion page. The status bar and the title bar's first child are painted the
 * same yellow. The content is a fixed 277x377 dp image panel carrying the campaign period text and
 * two transparent tap areas side by side. One tap area opens charging through
 * HongBaoRainChargeClick and the other opens VIP through HongBaoRainVipClick. The static enterRain
 * and reenterRain methods let helpers finish the activities stacked above a given page.
 */
package com.draberio.jianai360.activity.myAccount;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.HongBaoRainChargeClick;
import unnamed.HongBaoRainVipClick;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import android.view.Gravity;

public class ChargeGoldHongBaoRainActivity extends ActivityCommon {
    TextView activityTimeText;

    public static void enterRain(ChargeGoldHongBaoRainActivity activity, ActivityBase page) {
        activity.finishActivitiesAbove(page);
    }

    public static void reenterRain(ChargeGoldHongBaoRainActivity activity, ActivityBase page) {
        activity.finishActivitiesAbove(page);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor(Color.parseColor("#efc43e"));
    }

    @Override
    protected void onSetupContent() {
        restoreContentView();
        this.contentLayout.setBackgroundResource(2130837782);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout rainLayout = new RelativeLayout(this);
        rainLayout.setBackgroundResource(2130837654);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(277), DisplayUtil.dpToPx(377));
        params.topMargin = DisplayUtil.dpToPx(18);
        this.contentLayout.addView(rainLayout, params);
        // The period reads from today until the date formatted from
        // ChargeGoldActivity.enableCount.
        this.activityTimeText = TextStyles.createTextView(this, 96, "活动时间:" + ("即日起 - " + DateUtils.formatDateChinese(ChargeGoldActivity.enableCount)));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params2.topMargin = DisplayUtil.dpToPx(86);
        rainLayout.addView(this.activityTimeText, params2);
        // Width is in pixels, so all margins below are computed in pixels.
        int layoutWidth = params.width;
        // 两个透明点击区域并排居中，间距21dp
        View chargeBtn = new View(this);
        RelativeLayout.LayoutParams chargeParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(124), DisplayUtil.dpToPx(35));
        chargeParams.topMargin = DisplayUtil.dpToPx(345);
        // Centres the pair of buttons. In dp: (277 - 2*124 - 21) / 2 = 4, so the charge area
        // starts 4 dp in.
        chargeParams.leftMargin = ((layoutWidth - (chargeParams.width * 2)) - DisplayUtil.dpToPx(21)) / 2;
        rainLayout.addView(chargeBtn, chargeParams);
        chargeBtn.setOnClickListener(new HongBaoRainChargeClick(this));
        View vipBtn = new View(this);
        RelativeLayout.LayoutParams vipParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(124), DisplayUtil.dpToPx(35));
        vipParams.topMargin = DisplayUtil.dpToPx(345);
        // The second button starts one button width plus the 21 dp gap after the first: 4 + 124 +
        // 21 = 149 dp.
        vipParams.leftMargin = (((layoutWidth - (vipParams.width * 2)) - DisplayUtil.dpToPx(21)) / 2) + vipParams.width + DisplayUtil.dpToPx(21);
        rainLayout.addView(vipBtn, vipParams);
        vipBtn.setOnClickListener(new HongBaoRainVipClick(this));
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, this.titleBar, "活动说明");
        // Matches the title bar background to the status bar colour set in onCreate.
        this.titleBar.getChildAt(0).setBackgroundColor(Color.parseColor("#efc43e"));
    }
}
