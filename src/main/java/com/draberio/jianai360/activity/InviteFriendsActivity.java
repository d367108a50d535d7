/*
 * Builds the invite-friends screen: a full-width header image, then a white panel holding a
 * bordered box of reward rules and an invite button. Both hooks add views to layouts from
 * ActivityCommon, content into contentLayout and a button into the title bar. The content button
 * and the title-bar button share a single click listener, so a tap on either runs the same code.
 */
package com.draberio.jianai360.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

import unnamed.DisplayUtil;
import unnamed.InviteFriendsClickListener;
import unnamed.ScaledBitmapView;
import unnamed.SharePanel;
import unnamed.TextStyles;

public class InviteFriendsActivity extends ActivityCommon {
    public SharePanel shareHelper = null;
    /**
     * Built at field initialisation with this activity, so it already exists when both setup hooks
     * attach it.
     */
    View.OnClickListener clickListener = new InviteFriendsClickListener(this);
    TextView inviteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onSetupContent() {
        // The header is drawn at the screen's width, and its height is read back from the view so
        // the layout matches the scaled bitmap.
        ScaledBitmapView headerImage = new ScaledBitmapView(this, getScreenSize().x, R.mipmap.invite_header);
        contentLayout.addView(headerImage, new LinearLayout.LayoutParams(MATCH_PARENT, headerImage.getViewHeight()));
        // Bottom padding keeps the invite button at the end of the content from touching the
        // screen edge.
        contentLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));

        LinearLayout paperLayout = new LinearLayout(this);
        paperLayout.setBackgroundColor(Color.WHITE);
        paperLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.addView(paperLayout, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        LinearLayout questionLayout = new LinearLayout(this);
        questionLayout.setOrientation(LinearLayout.VERTICAL);
        // The fill is transparent, so only the thin teal outline of the rounded box shows.
        questionLayout.setBackground(createRoundedDrawableWithStroke(Color.TRANSPARENT, 5, Color.parseColor("#10caa5"), 0.5f));
        questionLayout.setPadding(DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(11), DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(20));
        LinearLayout.LayoutParams qparam = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // Equal side margins inset the rules box from the white panel.
        qparam.leftMargin = qparam.rightMargin = DisplayUtil.dpToPx(12);
        paperLayout.addView(questionLayout, qparam);

        TextView q1 = TextStyles.createTextView(this, 24, "奖励规则");
        q1.setPadding(DisplayUtil.dpToPx(7), 0, 0, 9);
        questionLayout.addView(q1, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        // Created with empty text; the numbered rules are set on the next statement.
        TextView a1 = TextStyles.createTextView(this, 23, "");
        a1.setText("1、每成功邀请一位好友注册加入示例平台，可获得20金币奖励。\n" +
                "2、被邀请的好友从注册日期起三个月内有金币充值（以充值成功时间为准），邀请人可获得充值总金额5%的奖励（例如被邀请人充值1000金币，邀请人可获得50金币奖励），上不封顶。\n" +
                "3、活动中如果发现通过作弊手段获得奖励的，将取消奖励。\n" +
                "4、邀请好友规则从2016年07月01日起生效。\n" +
                "5、最终解释权归示例平台所有");

        questionLayout.addView(a1, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // addButton returns the button it adds, so the shared listener is attached in the same
        // expression.
        addButton(paperLayout, "立即邀请", 20, 12).setOnClickListener(clickListener);
    }

    @Override
    protected void onSetupTitleBar() {
        // The returned button is kept in inviteButton.
        inviteButton = addTitleButton("邀请", "分享", 56);
        inviteButton.setOnClickListener(clickListener);
    }


}
