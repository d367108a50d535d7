/*
 * Builds a static page that explains trial tickets, with no data loading. onSetupContent stacks a
 * white block holding a heading and body text, a thin divider and a 12 dp grey gap, in that order.
 * It then lets ObserveWeiChatActivity.populateLayout append its own content to the same
 * contentLayout, so that content sits below the explanation.
 */
package com.draberio.jianai360.activity.tryticket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.earngold.ObserveWeiChatActivity;

import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.TextStyles;

public class TryTicketRulesActivity extends ActivityCommon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "体验券");
    }

    @Override
    protected void onSetupContent() {
        // The header is made white to match the white description block below it.
        headerLayout.setBackgroundColor(Color.WHITE);

        LinearLayout descLayout = new LinearLayout(this);
        descLayout.setOrientation(LinearLayout.VERTICAL);
        descLayout.setBackgroundColor(Color.WHITE);
        // Padding is 12 dp on both sides, 8 dp at the top and 16 dp at the bottom.
        descLayout.setPadding(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(8.0F), DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(16.0F));
        contentLayout.addView(descLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView text = TextStyles.createTextView(this, 4, "什么是体验券？");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descLayout.addView(text, params);

        text = TextStyles.createTextView(this, 18, "体验券是悦心平台为答谢用户的支持，让您更好的体验网站功能，不定时限量发放给会员的福利，凭体验券可免费体验网站对应功能，关注微信公众号可随时了解悦心平台动态。");
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(8.0F);
        descLayout.addView(text, params);

        // The 0.5 dp divider and the 12 dp grey spacer mark off the explanation from the content
        // appended next.
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        View space = new LinearLayout(this);
        space.setBackgroundColor(Color.parseColor("#f0f0f0"));
        contentLayout.addView(space, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12.0F)));

        // Called last, so whatever it adds lands after the spacer at the bottom of contentLayout.
        ObserveWeiChatActivity.populateLayout(this, contentLayout);
    }
}
