/*
 * Template for verification intro screens. onSetupContent fills contentLayout in a fixed order:
 * header, divider, the subclass's buildContent, then a description paragraph. Subclasses supply
 * the header color, image and icon resources, tip text and description through abstract getters.
 * Those getters are called during setup, so they must not depend on state that is set later.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.BitmapShaper;
import unnamed.TextStyles;

import static unnamed.DisplayUtil.dpToPx;

public abstract class IdentifyBaseActivity extends ActivityCommon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        addHeader();

        addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);
        buildContent();
        addDescription();
    }

    void addDescription() {
        TextView textView = TextStyles.createTextView(this, 5, "");
        textView.setText(this.getDescription());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 60dp top gap separates the description from whatever buildContent added above it.
        params.topMargin = dpToPx(60.f);
        params.rightMargin = params.leftMargin = dpToPx(12.f);
        params.bottomMargin = dpToPx(10.f);
        contentLayout.addView(textView, params);
    }

    void addHeader() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(getHeaderColor());

        // The header is 200dp tall, with the rounded image strip at its bottom and the icon 15dp
        // below its top.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(200));
        this.contentLayout.addView(relativeLayout, layoutParams);

        // Scale is the screen width divided by the strip height in pixels, and it is passed with
        // the image resource to BitmapShaper.decodeRounded. Example: a 1080px-wide screen at
        // density 3 has a strip of about 154px, giving a scale of about 7.
        float scale = (float) getScreenSize().x / dpToPx(51.5f);
        View itemView = new View(this);
        itemView.setBackground(new BitmapDrawable(BitmapShaper.decodeRounded(this, getHeaderImageRes(), scale)));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(51.5f));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relativeLayout.addView(itemView, params);

        View iconView = new View(this);
        iconView.setBackgroundResource(getHeaderIconRes());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dpToPx(105), dpToPx(105));
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params1.topMargin = dpToPx(15.f);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        relativeLayout.addView(iconView, params1);

        // The tip text sits 38dp above the header's bottom edge, which places it over the 51.5dp
        // image strip.
        TextView textView = TextStyles.createStyledTextView(this, 46, "", Gravity.CENTER);
        textView.setText(getTipText());

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params2.bottomMargin = dpToPx(38.f);
        relativeLayout.addView(textView, params2);
    }

    protected abstract String getDescription();

    protected abstract int getHeaderColor();

    protected abstract int getHeaderImageRes();

    protected abstract int getHeaderIconRes();

    protected abstract String getTipText();

    /**
     * Called between the divider and the description, so whatever it adds appears in that
     * position.
     */
    protected abstract void buildContent();
}
