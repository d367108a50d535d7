/*
 * First step of car verification: brand and model selection. It fills the IdentifyBaseActivity
 * template with its own header color, images, tip and description, and puts a CarSelectionView in
 * the content. CarSelectionCallback and CarNextClick both receive this activity. The next button
 * starts disabled.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.IdentifyManager;

import unnamed.CarNextClick;
import unnamed.CarSelectionCallback;
import unnamed.CarSelectionView;

/**
 * 车辆认证，选择品牌和车型
 */

public class CarIdentifyActivity extends IdentifyBaseActivity {
    public CarSelectionView photoPanel;
    public TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getDescription() {
        return "通过车辆认证后，将点亮您“个人主页”顶端的图标，表示：已通过车辆认证，并显示车辆认证信息。";
    }

    @Override
    protected int getHeaderColor() {
        return Color.parseColor("#7277dc");
    }

    @Override
    protected int getHeaderImageRes() {
        return 2130837639;
    }

    @Override
    protected int getHeaderIconRes() {
        return 2130837635;
    }

    @Override
    protected String getTipText() {
        return "您提交的车辆认证信息，仅限于车辆认证所用\n未征求您本人同意，绝不向任何第三方透露";
    }

    @Override
    protected void buildContent() {
        this.photoPanel = new CarSelectionView(this);
        this.photoPanel.setSelectionListener(new CarSelectionCallback(this));
        this.contentLayout.addView(this.photoPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onResume() {
        super.onResume();

        // State 1 is what CarIdentify2Activity sets after a successful submission. So when the
        // user comes back to this step after submitting, it closes instead of showing the
        // selection again.
        if (IdentifyManager.carInfo.car_state == 1) {
            this.finish();
        }
    }

    @Override
    protected void onSetupTitleBar() {
        this.nextButton = addTitleButton("车辆认证", "下一步", 72);
        this.nextButton.setOnClickListener(new CarNextClick(this));
        // Starts disabled, before any brand or style has been chosen.
        this.nextButton.setEnabled(false);
    }
}
