/*
 * Supplies the video-verification screen's pieces to IdentifyBaseActivity through its overridden
 * hooks: the reward description, a light-green header color, header image and icon, and a privacy
 * tip. It also builds one white block with a multi-segment explanation and a verify button. The
 * button's listener receives this activity, and the title bar shows the screen name.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.SpannableTextBuilder;
import unnamed.VideoIdentifyNextClickListener;

public class VideoIdentifyActivity extends IdentifyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getDescription() {
        return "通过视频认证可获得以下奖励：\n" +
                "1、获得索红包资格（仅限女性用户）\n" +
                "2、通过认证后，将点亮您“个人主页”顶端的图标，表示：已通过视频认证。";
    }

    @Override
    protected int getHeaderColor() {
        // Light green: red 176, green 221, blue 128, fully opaque.
        return Color.rgb(176, 221, 128);
    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.v_bg_videoidentify;
    }

    @Override
    protected int getHeaderIconRes() {
        return R.drawable.v_icon_video;
    }

    @Override
    protected String getTipText() {
        return "您提交的视频认证信息，仅限于视频认证所用\n未征求您本人同意，绝不向任何第三方透露";
    }

    @Override
    protected void buildContent() {
        // The wrapper stacks the explanation text above the button. Both sit on a white background
        // inside contentLayout.
        LinearLayout textWrapper = new LinearLayout(this);
        textWrapper.setOrientation(LinearLayout.VERTICAL);
        textWrapper.setBackgroundColor(Color.WHITE);
        // The white block spans the width and grows with its text.
        contentLayout.addView(textWrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The five segments alternate between the values 60 and 34 and are appended in reading
        // order. Each call adds to the end, so reordering the calls reorders the sentence.
        SpannableTextBuilder textBuilder = new SpannableTextBuilder(this);
        textBuilder.appendColored("示例平台是", 60);
        textBuilder.appendColored("真实诚信", 34);
        textBuilder.appendColored("的交友平台，为保证用户的真实性，以及交友见面的安全与高效，我们通过拍摄一段15秒左右", 60);
        textBuilder.appendColored("您本人的真实视频", 34);
        textBuilder.appendColored("来拒绝虚假", 60);
        textBuilder.applyToView();

        // Padding is 12dp on the sides, 14dp above and 20dp below, converted to pixels for the
        // current screen density.
        textWrapper.setPadding(DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(14.0f), DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(20.0f));
        textWrapper.addView(textBuilder.textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView uploadButton = addButton(textWrapper, "点击认证", 20, 0);
        uploadButton.setOnClickListener(new VideoIdentifyNextClickListener(this));
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "视频认证");
    }
}
