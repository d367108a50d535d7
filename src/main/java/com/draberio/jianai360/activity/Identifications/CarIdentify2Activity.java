/*
 * Second step of car verification: the user attaches one photo, pays the style's gold price, and
 * submits. start2 passes the brand and style indexes as extras. loadExtras reads them back and
 * looks up the price in CarInfo.allBrands. After the photo uploads, the matching UploadResultEvent
 * triggers IdentifyManager.IdentifyCar. IdentifyCarResultEvent then updates the cached car info,
 * deducts gold and opens CarStatusActivity. The submit button is enabled only while a photo is
 * uploaded and the balance covers the price; onResume and onPayExit recheck this.
 */
package com.draberio.jianai360.activity.Identifications;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CarInfo;
import com.draberio.jianai360.Event.IdentifyCarResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.CarFinishClick;
import unnamed.CarUploadCallback;
import unnamed.CarUploadClick;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.InsufficientBalanceView;
import unnamed.LayoutHelper;
import unnamed.PhotoTile;
import unnamed.TextStyles;
import unnamed.LabeledRow;

import static unnamed.DisplayUtil.dpToPx;

/**
 * 2.车辆认证，上传照片
 */

public class CarIdentify2Activity extends ChargeGoldBaseActivity {
    PhotoTile photoView;
    LabeledRow balanceView;
    LabeledRow priceView;
    InsufficientBalanceView insufficientHint;
    TextView submitButton;

    /**
     * Starts false, so submit stays disabled until this becomes true and the balance also covers
     * goldPrice.
     */
    public boolean photoUploaded = false;
    /**
     * Fixed path under tempDir, given to the PhotoTile. Upload results are matched against this
     * exact string, so the two must stay equal.
     */
    public String photoPath2 = tempDir + "/car_identify.jpg";
    /**
     * Indexes into CarInfo.allBrands and into that brand's styles. Both stay 0 when the intent
     * carries no extras.
     */
    int brandIndex, styleIndex;
    int goldPrice;

    /**
     * Opens this step with the chosen brand and style indexes stored under the keys kB and kT,
     * which loadExtras reads back.
     */
    public static void start2(ActivityBase activity2, int brandIndex1, int styleIndex1) {
        Intent intent = new Intent();
        intent.setClass(activity2, CarIdentify2Activity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("kB", brandIndex1);
        bundle.putInt("kT", styleIndex1);
        intent.putExtras(bundle);

        activity2.startActivity(intent);
    }

    /**
     * Reads the indexes and looks up the chosen style's gold price. Without extras, all three
     * fields keep 0. With extras, an out-of-range index throws ArrayIndexOutOfBoundsException.
     * goldPrice must be loaded before buildForm and onResume read it.
     */
    void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.brandIndex = bundle.getInt("kB");
            this.styleIndex = bundle.getInt("kT");
            this.goldPrice = CarInfo.allBrands[brandIndex].styles[styleIndex].gold;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so upload and verification results reach this screen
        // for as long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UploadResultEvent event) {
        // Only results for this screen's photo path are handled; uploads of other paths are
        // ignored.
        if (event.path.equals(photoPath2)) {
            if (event.isSuccess()) {
                Log.d("UploadResultEvent", event.url);
                // On upload success, verification is submitted with the brand key and style key,
                // each parsed from a string to int. A non-numeric key throws
                // NumberFormatException. The loading dialog stays open until
                // IdentifyCarResultEvent arrives. The returned url is only logged.
                IdentifyManager.IdentifyCar(
                        Integer.parseInt(CarInfo.allBrands[brandIndex].key),
                        Integer.parseInt(CarInfo.allBrands[brandIndex].styles[styleIndex].key));
            } else {
                this.hideLoadingDialog();
                this.showTip(event.GetMsg());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(IdentifyCarResultEvent event) {
        // The dialog is closed on both success and failure.
        this.hideLoadingDialog();
        if (event.isSuccess()) {
            // On success the cached car info is updated locally: state 1 plus the brand and style
            // names. AllIdentifyActivity then shows a badge for this card, and CarIdentifyActivity
            // closes itself on resume when it sees state 1.
            IdentifyManager.carInfo.car_state = 1;
            IdentifyManager.carInfo.pp_name = CarInfo.allBrands[brandIndex].brand;
            IdentifyManager.carInfo.car_name = CarInfo.allBrands[brandIndex].styles[styleIndex].type;

            this.openActivity(CarStatusActivity.class);
            // Gold is deducted locally by goldPrice only after the server reports success. finish
            // then removes this step.
            UserMgr.useGold(goldPrice);
            this.finish();
        } else {
            this.showTip(event.GetMsg());
        }
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.WHITE);
        contentLayout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = TextStyles.createStyledTextView(this, 4, "请上传车辆行驶证和身份证放一起的照片", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48.f));
        params.leftMargin = dpToPx(12.f);
        linearLayout.addView(textView, params);

        addSimpleDivider(linearLayout, Color.parseColor("#cccccc"), 0.5f);

        // The single tile is sized as one cell of a three-column grid, and the holder's padding
        // uses the same grid calculation.
        int photoSize = PhotoTile.calcItemWidth(this, 3);

        LinearLayout photoHolder = new LinearLayout(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, photoSize);
        photoHolder.setPadding(PhotoTile.getContainerLeftPadding(), 0, PhotoTile.calcItemPadding(this, 3), 0);
        params2.topMargin = dpToPx(10.f);
        params2.bottomMargin = dpToPx(20.f);
        linearLayout.addView(photoHolder, params2);

        photoView = new PhotoTile(this, photoPath2, true);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(photoSize, photoSize);
        params3.rightMargin = PhotoTile.calcItemGap(this, 2);
        photoHolder.addView(photoView, params3);
        // The callback receives this activity, which is how photo events from the tile reach this
        // screen.
        photoView.setListener(new CarUploadCallback(this));

        buildForm();
    }

    /**
     * Price section: a price row showing goldPrice, a balance row filled in onResume, and an
     * insufficient-balance hint whose visibility onResume decides.
     */
    void buildForm() {
        LinearLayout.LayoutParams params;

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dpToPx(12.f);
        contentLayout.addView(linearLayout, params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48.f));
        params1.leftMargin = dpToPx(15.f);
        params1.rightMargin = dpToPx(12.f);

        priceView = new LabeledRow(this, "认证费用", 4, 14);
        balanceView = new LabeledRow(this, "余额", 4, 12);

        // Example: a goldPrice of 200 shows 200 followed by the gold-coin unit.
        priceView.setValue(goldPrice + "金币");
        linearLayout.addView(priceView, params1);

        addDivider(linearLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

        linearLayout.addView(balanceView, params1);

        this.insufficientHint = new InsufficientBalanceView(this, true);
        insufficientHint.setBalance(goldPrice);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48.f));
        params2.leftMargin = dpToPx(12.f);
        params2.rightMargin = dpToPx(12.f);

        linearLayout.addView(this.insufficientHint, params2);

        addSimpleDivider(linearLayout, Color.parseColor("#cccccc"), 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Balance, hint and submit state are recomputed on every resume because the balance can
        // change while this screen is hidden.
        balanceView.setValue(UserMgr.currentUser.GoldStr() + "金币+" + UserMgr.currentUser.QuanStr() + "点券");
        insufficientHint.setVisibility(UserMgr.currentUser.HasEnoughGold(this.goldPrice) ? View.GONE : View.VISIBLE);
        insufficientHint.setBalance(goldPrice);

        refreshSubmitButton();
    }

    @Override
    public void onPayExit() {
        this.removeAllPages();

        balanceView.setValue(UserMgr.currentUser.GoldStr() + "金币+" + UserMgr.currentUser.QuanStr() + "点券");
        insufficientHint.setVisibility(UserMgr.currentUser.HasEnoughGold(this.goldPrice) ? View.GONE : View.VISIBLE);
        insufficientHint.setBalance(goldPrice);

        refreshSubmitButton();
    }

    public void refreshSubmitButton() {
        // Both conditions are needed. For example, if the photo is uploaded but
        // HasEnoughGold(goldPrice) is false, the button stays disabled. This relies on
        // submitButton, which onSetupTitleBar creates.
        submitButton.setEnabled(this.photoUploaded && UserMgr.currentUser.HasEnoughGold(this.goldPrice));
    }

    @Override
    protected void onSetupTitleBar() {
        // Extras are loaded first here, so the indexes and goldPrice are set before the rest of
        // the screen reads them.
        loadExtras();

        this.titleBar.setBackgroundColor(Color.parseColor("#ff10caa5"));

        submitButton = LayoutHelper.createStyledText(this, "提交");
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(dpToPx(56.f), LinearLayout.LayoutParams.MATCH_PARENT);

        // Disabled until refreshSubmitButton finds both an uploaded photo and enough gold.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new CarUploadClick(this));

        TextView backButton = LayoutHelper.createStyledText(this, "上一步");
        backButton.setOnClickListener(new CarFinishClick(this));

        TextView textView = TextStyles.createStyledTextView(this, 1, "车辆认证", Gravity.CENTER);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params3.weight = 1;
        params3.leftMargin = dpToPx(16.f);

        // Title bar order is the back button (72dp), then the title taking the remaining width
        // through weight 1, then the submit button (56dp).
        this.titleBar.addView(backButton, new LinearLayout.LayoutParams(dpToPx(72.f), LinearLayout.LayoutParams.MATCH_PARENT));
        this.titleBar.addView(textView, params3);
        this.titleBar.addView(submitButton, params4);
    }
}
