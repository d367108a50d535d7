/*
 * Builds the avatar screen's content: an avatar picture, two side-by-side option buttons and a
 * hint text, plus a title bar that has a skip button only when skippable. start() hands over
 * skippable and mode twice, in static fields and as extras. restorePending, run from
 * onSetupTitleBar, copies them into the instance and resets the statics. mode selects the avatar
 * image. skippable also decides the flow after cropping, since openCropper passes it to
 * SquareImageCropActivity along with rawAvatarPath.
 */
package com.draberio.jianai360.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AvatarSaveClickListener;
import unnamed.AvatarUploadClickListener;
import unnamed.DisplayUtil;
import unnamed.GoMainClickListener;
import unnamed.LayoutHelper;
import unnamed.ScaledBitmapView;
import unnamed.TextStyles;
import unnamed.ViewUtil;

/**
 * Avatar upload screen with a take-photo button and a choose-from-album button. Its launch options
 * arrive through static fields and are also carried as intent extras.
 */
public class UploadAvatarActivity extends ActivityCommon {

    /**
     * Defaults used until restorePending runs; onCreate reads mode to pick the avatar image, so
     * the restore must have happened by then for the passed mode to take effect.
     */
    boolean skippable = true;
    int mode = 1;

    public String rawAvatarPath;
    /**
     * Fallbacks read by restorePending when the intent lacks the matching extra.
     */
    public static boolean pendingSkippable = false;
    public static int pendingMode = 0;

    public UploadAvatarActivity() {
        super();
        // Fixed file name under tempDir, set at construction; the same path is later handed to the
        // cropper.
        rawAvatarPath = tempDir + "/avatar_raw.jpg";
    }

    static public void start(Context context, boolean skippable, int mode) {
        UploadAvatarActivity.pendingMode = mode;
        UploadAvatarActivity.pendingSkippable = skippable;
        Intent intent = new Intent();
        intent.setClass(context, UploadAvatarActivity.class);
        intent.putExtra("pendingSkippable", skippable);
        intent.putExtra("pendingMode", mode);
        context.startActivity(intent);
    }

    // Takes over the values handed in through start() and clears them for the next launch
    void restorePending() {
        Intent intent = getIntent();
        // Intent extras take precedence; the static values only fill in when an extra is absent.
        skippable = intent.getBooleanExtra("pendingSkippable", pendingSkippable);
        mode = intent.getIntExtra("pendingMode", pendingMode);
        // Reset so a later launch that bypasses start() falls back to false and 0.
        pendingSkippable = false;
        pendingMode = 0;
    }

    TextView createOptionButton(String strText, int backgroundColor) {
        TextView textView = TextStyles.createStyledTextView(this, 2, strText, Gravity.CENTER);
        // The 19.5 radius is half the 39dp button height set in onCreate.
        textView.setBackground(createRoundedDrawable(backgroundColor, 19.5f));
        return textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int pinkDarkColor = Color.parseColor("#23282d");
        setStatusBarColor(pinkDarkColor);
        titleBar.setBackgroundColor(pinkDarkColor);
        titleBar.getChildAt(0).setBackgroundColor(pinkDarkColor);

        TextView textView;
        headerLayout.setBackgroundResource(2130837842);

        LinearLayout.LayoutParams linearParams;
        // Width is the screen width less 146dp; mode 1 selects the first image, any other mode the
        // second.
        ScaledBitmapView avatarView = new ScaledBitmapView(this, getScreenSize().x - DisplayUtil.dpToPx(146), mode == 1 ? 2130837601 : 2130837602);
        int avatarWidth = avatarView.getViewWidth() , avatarHeight = avatarView.getViewHeight();
        linearParams = new LinearLayout.LayoutParams(avatarWidth, avatarHeight);
        linearParams.topMargin = dpToPx(16);
        linearParams.bottomMargin = dpToPx(20);
        contentLayout.addView(avatarView, linearParams);

        textView = createOptionButton("拍照", Color.parseColor("#c95e65"));
        TextView button2 = createOptionButton("从相册选择", Color.parseColor("#7495b5"));

        LinearLayout linearLayout = new LinearLayout(this);
        contentLayout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Each button gets half of the screen width minus 100dp; a 1080px screen at density 3
        // gives (1080 - 300) / 2 = 390px.
        int linearHeight = DisplayUtil.dpToPx(39), buttonWidth = (getScreenSize().x - DisplayUtil.dpToPx(80 + 20)) / 2;
        linearParams = new LinearLayout.LayoutParams(buttonWidth, linearHeight);
        linearParams.rightMargin = DisplayUtil.dpToPx(10);

        // The album button is added first, with a 10dp right margin, so it sits on the left and
        // the take-photo button on the right.
        linearLayout.addView(button2, linearParams);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(buttonWidth, linearHeight));

        // The album button gets AvatarUploadClickListener and the take-photo button gets
        // AvatarSaveClickListener; both receive this activity.
        button2.setOnClickListener(new AvatarUploadClickListener(this));
        textView.setOnClickListener(new AvatarSaveClickListener(this));

        TextView hintsView = TextStyles.createTextView(this, 46, "请勿上传非本人，背影，裸露，色情，暴力，军装及带有政治色彩的照片，否则将无法通过审核");
        LinearLayout.LayoutParams fillHorizontal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fillHorizontal.leftMargin = fillHorizontal.rightMargin = DisplayUtil.dpToPx(12);
        fillHorizontal.topMargin = DisplayUtil.dpToPx(24);
        contentLayout.addView(hintsView, fillHorizontal);

    }

    @Override
    protected void onSetupTitleBar() {
        restorePending();

        // A skip button is offered only when skippable; otherwise the title bar shows just the
        // title.
        if (skippable) {
            TextView textView = TextStyles.createTextView(this, 2, "跳过");
            textView.setGravity(Gravity.CENTER);
            ViewUtil.setViewBackground(textView, DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, LayoutHelper.dimColor));

            textView.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(56), dpToPx(44)));
            textView.setOnClickListener(new GoMainClickListener(this));
            titleBar.addView(LayoutHelper.buildBarWithViews(this, "上传头像", false, new View[]{textView}));
        } else {
            LayoutHelper.showMessage(this, titleBar, "上传头像");
        }
    }

    public void openCropper() {
        // skippable becomes the cropper's fromRegiste flag, so a skippable launch ends by opening
        // MainActivity after the upload.
        SquareImageCropActivity.start(this, rawAvatarPath, skippable);
    }
}
