/*
 * Shows the result of a grab as a full page: either an empty-result image, or the sender's avatar,
 * name and the gold amount won. The page gets its data only from the static fields sender and
 * earnAmount, which have to be set before it starts; onSetupContent and onBindData read them. The
 * avatar opens the profile, and a "私聊" chat button is added to the bottom bar only when something
 * was earned.
 */
package com.draberio.jianai360.activity.hongbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AvatarView;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.RainEarnProfileClickListener;
import unnamed.RainEarnChatClickListener;
import unnamed.ScaledBitmapView;
import unnamed.TagLabelView;
import unnamed.TextStyles;

public class HongBaoRainEarnDetailActivity extends ActivityCommon {
    /**
     * Read only when earnAmount > 0, both for the avatar and name and for the chat listener; it is
     * not read on the empty path.
     */
    public static ServerUserInfo sender;
    public static int earnTotal;
    static int earnAmount; // zero  means empty, > 0 means earn

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.parseColor("#eb4f38"));
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The background image is scaled to the screen width, and the view's own computed width
        // and height are used as its layout size.
        ScaledBitmapView bgView = new ScaledBitmapView(this, getScreenSize().x, 2130837780);
        contentLayout.addView(bgView, new LinearLayout.LayoutParams(bgView.getViewWidth(), bgView.getViewHeight()));

        LinearLayout.LayoutParams lp;

        if(earnAmount == 0) {
            View v = new View(this);
            v.setBackgroundResource(2130837781);
            lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(179), DisplayUtil.dpToPx(65));
            lp.topMargin = DisplayUtil.dpToPx(52);
            contentLayout.addView(v, lp);
        } else {
            AvatarView avatarView = new AvatarView(this, sender.avatar);
            lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
            // A negative top margin of half the avatar's pixel height pulls the avatar up over the
            // bottom of the background image. Example: 55dp at density 2 is 110 px, so the margin
            // is -55 px.
            lp.topMargin = -lp.height / 2;
            contentLayout.addView(avatarView, lp);
            avatarView.setOnClickListener(new RainEarnProfileClickListener(this));

            TextView textView = TextStyles.createTextView(this, 4, "来自 " + sender.nickName + " 的红包");
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = DisplayUtil.dpToPx(14);
            lp.bottomMargin = DisplayUtil.dpToPx(9);
            contentLayout.addView(textView, lp);

            View divider = new View(this);
            divider.setBackgroundColor(Color.parseColor("#cccccc"));
            contentLayout.addView(divider, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(210), DisplayUtil.dpToPx(0.5f)));

            LinearLayout ll = new LinearLayout(this);
            ll.setGravity(Gravity.BOTTOM);
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = DisplayUtil.dpToPx(40);
            contentLayout.addView(ll, lp);
            
            // Shown as a whole number, because earnAmount is an int.
            textView = TextStyles.createTextView(this, 97, "+" + earnAmount);
            ll.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            textView = TextStyles.createTextView(this, 56, "金币");
            ll.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "红包详情");
        // The first child of the title bar that showMessage built is coloured to match the red
        // status bar set in onCreate.
        View ll = titleBar.getChildAt(0);
        ll.setBackgroundColor(Color.parseColor("#eb4f38"));
    }

    @Override
    protected void onBindData() {
        // The hint text is always shown in the bottom bar, even when nothing was earned.
        TextView textView = TextStyles.createStyledTextView(this, 6, "愿意发红包的人都不会太小气,赶紧联系他吧", Gravity.CENTER_HORIZONTAL);
        textView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        textView.setPadding(0, 0, 0, DisplayUtil.dpToPx(24));
        bottomLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The chat reads sender, which only an earning (earnAmount > 0) sets.
        if (earnAmount == 0)
            return;
        TagLabelView tv = new TagLabelView(this, "私聊", Color.parseColor("#e5333333"), Color.parseColor("#e5222222"), Color.parseColor("#eb4f38"));
        bottomLayout.addView(tv);
        tv.setOnClickListener(new RainEarnChatClickListener(this));
    }
}
