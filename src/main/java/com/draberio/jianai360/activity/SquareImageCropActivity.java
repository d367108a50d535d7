/*
 * Lets the user frame an image file inside a fixed square. The picture fills a crop widget, a
 * translucent mask dims everything except a centered, outlined square, and cancel and confirm
 * buttons sit in a bottom bar. start() passes the file path and a registration flag as extras and
 * keeps the launching activity in a static field. The click listeners receive this activity. When
 * an UploadResultEvent for uploadPath arrives, success either opens MainActivity in the
 * registration flow or stores the new avatar url and finishes both this screen and its launcher,
 * while failure shows the event's message. The EventBus subscription lasts from onCreate to
 * onDestroy.
 */
package com.draberio.jianai360.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UserMgr;

import unnamed.BitmapUtil;
import unnamed.DisplayUtil;
import unnamed.SquareCropCancelListener;
import unnamed.SquareCropConfirmListener;
import unnamed.CropImageView;
import unnamed.ViewUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SquareImageCropActivity extends ActivityBase {

    RelativeLayout rootLayout;
    String filePath;

    // Dims everything outside a centered square of cropSize pixels and outlines the square
    void addMaskViews(int cropSize) {
        int bkgColor = Color.parseColor("#4c000000");

        // Builds a vertical column of a dim strip of weight 1, the square row, then a second dim
        // strip of weight 1, so the leftover height splits evenly and the square sits in the
        // vertical middle.
        LinearLayout verticalLayout = new LinearLayout(this);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        View topView = new View(this);
        // topView is the open square itself: its drawable only gets a 1dp white stroke, so the
        // image shows through inside the outline.
        GradientDrawable borderDrawable = new GradientDrawable();
        int borderWidth = DisplayUtil.dpToPx(1);
        borderDrawable.setStroke(borderWidth, 0xFFFFFFFF);
        topView.setBackground(borderDrawable);

        View view = new View(this);
        view.setBackgroundColor(bkgColor);
        // These params are reused for the bottom strip, so both strips share one weight setting.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  0);
        layoutParams.weight = 1;
        verticalLayout.addView(view, layoutParams);

        Point point = getScreenSize();
        // The square never exceeds the screen width; when cropSize is at or above it, the square
        // spans the full width and needs no side masks.
        int cropWidth = Math.min(point.x, cropSize);
        LinearLayout.LayoutParams squareParams = new LinearLayout.LayoutParams(cropWidth, cropWidth);
        // Narrower square: a 1080px screen and a 960px cropSize give side masks of 60px each,
        // since the two weight-1 masks split the 120px left over.
        if (cropWidth < point.x) {
            LinearLayout horizonLayout = new LinearLayout(this);
            horizonLayout.setOrientation(LinearLayout.HORIZONTAL);
            verticalLayout.addView(horizonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cropWidth));

            View leftMaskView = new View(this);
            leftMaskView.setBackgroundColor(bkgColor);
            // Shared by the left and right masks so both get the same weight.
            LinearLayout.LayoutParams maskParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            maskParams.weight = 1;
            horizonLayout.addView(leftMaskView, maskParams);

            horizonLayout.addView(topView, squareParams);

            View rightMaskView = new View(this);
            rightMaskView.setBackgroundColor(bkgColor);
            horizonLayout.addView(rightMaskView, maskParams);
        }
        else {
            verticalLayout.addView(topView, squareParams);
        }

        view = new View(this);
        view.setBackgroundColor(bkgColor);
        verticalLayout.addView(view, layoutParams);

        RelativeLayout.LayoutParams fillParentRelative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 1 puts the mask right above the crop widget at index 0 and below the bottom bar
        // and divider added earlier in onCreate, so the buttons are not dimmed.
        rootLayout.addView(verticalLayout, 1, fillParentRelative);
    }

    /**
     * Launching activity recorded by start(); it is finished after a successful non-registration
     * upload and cleared after any successful upload.
     */
    public static ActivityBase srcActivity = null;

    static public void start(ActivityBase srcActivity, String filePath, boolean fromRegiste) {
        Intent intent = new Intent();
        intent.setClass(srcActivity, SquareImageCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putBoolean("keyFromRegiste", fromRegiste);
        intent.putExtras(bundle);
        srcActivity.startActivity(intent);
        // Stored after startActivity is called; the static reference keeps the launcher reachable
        // until an upload succeeds.
        SquareImageCropActivity.srcActivity = srcActivity;
    }

    boolean fromRegiste = false;

    public CropImageView cropWidget;
    public String uploadPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, filePath stays unset and fromRegiste stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filePath = bundle.getString("filePath");
            fromRegiste = bundle.getBoolean("keyFromRegiste");
        }
        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);

        // Added first, so the crop widget lies at index 0, under every later child.
        cropWidget = new CropImageView(this, 320, BitmapUtil.decodeBitmapFile(filePath));
        RelativeLayout.LayoutParams fillParent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(cropWidget, fillParent);

        LinearLayout bottomLayout = new LinearLayout(this);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 60dp bar pinned to the bottom; its two children get weight 1 each, so cancel and confirm
        // share the width equally.
        RelativeLayout.LayoutParams extendHorizontal = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(60));
        extendHorizontal.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        rootLayout.addView(bottomLayout, extendHorizontal);

        LinearLayout.LayoutParams halfParams;
        RelativeLayout cancelLayout;
        RelativeLayout okLayout;
        int leftColor = Color.parseColor("#e5000000");
        int rightColor = Color.parseColor("#e5202020");

        cancelLayout = new RelativeLayout(this);
        cancelLayout.setGravity(Gravity.CENTER);
        cancelLayout.setBackground(DisplayUtil.createColorStateDrawable(leftColor, rightColor));
        halfParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        halfParams.weight = 1;
        bottomLayout.addView(cancelLayout, halfParams);

        okLayout = new RelativeLayout(this);
        okLayout.setGravity(Gravity.CENTER);
        okLayout.setBackground(DisplayUtil.createColorStateDrawable(leftColor, rightColor));
        halfParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        halfParams.weight = 1;
        bottomLayout.addView(okLayout, halfParams);

        View cancelView = new View(this);
        ViewUtil.setViewBackground(cancelView, DisplayUtil.createResStateDrawable(2130837695, 2130837696));
        cancelLayout.addView(cancelView, new RelativeLayout.LayoutParams(dpToPx(44), dpToPx(44)));

        cancelLayout.setOnClickListener(new SquareCropCancelListener(this));

        View okView = new View(this);
        ViewUtil.setViewBackground(okView, DisplayUtil.createResStateDrawable(2130837697, 2130837698));
        okLayout.addView(okView, new RelativeLayout.LayoutParams(dpToPx(44), dpToPx(44)));

        okLayout.setOnClickListener(new SquareCropConfirmListener(this));

        // A 1dp by 30dp divider centered horizontally with a 10dp bottom margin, so it stands
        // between the two halves of the 60dp bar.
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#333333"));
        extendHorizontal = new RelativeLayout.LayoutParams(dpToPx(1), dpToPx(30));
        extendHorizontal.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        extendHorizontal.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        extendHorizontal.bottomMargin = dpToPx(10);
        rootLayout.addView(view, extendHorizontal);

        // Called after the bar and divider exist; the mask is inserted beneath them by index
        // rather than appended on top.
        addMaskViews(dpToPx(320));

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(final UploadResultEvent uploadResultEvent) {
        // Only the upload for uploadPath is handled; while uploadPath is null no event matches, so
        // other uploads posted on the bus are ignored.
        if (uploadResultEvent.path.equals(uploadPath)) {
            if (uploadResultEvent.isSuccess()) {
                // In the registration flow MainActivity is opened, and this screen is not finished
                // here.
                if(fromRegiste){
                    openActivity(MainActivity.class);
                }
                else {
                    // The avatar is replaced only when a user is signed in and the returned url is
                    // non-empty.
                    if (UserMgr.currentUser != null && uploadResultEvent.url.length() > 0) {
                        UserMgr.currentUser.avatar = uploadResultEvent.url;
                    }
                    finish();

                    // Finishing the launcher too removes both the screen that called start() and
                    // this cropper.
                    if(srcActivity != null) {
                        srcActivity.finish();
                    }
                }

                // Cleared on every successful upload, registration included, so the static field
                // no longer holds the launcher.
                srcActivity = null;
            }
            else {
                showToast(uploadResultEvent.GetMsg());
            }
        }
    }

}
