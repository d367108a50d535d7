package com.draberio.jianai360.activity.LoginSignup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.GuidePager;
import unnamed.GuidPagerAdapter;
import unnamed.PagerAdapterBase;

public class GuidActivity extends ActivityCommon {
    private GuidePager pager;

    public static int[] guidePageImages = new int[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreContentView();
        titleBar.setVisibility(View.GONE);

        pager = new GuidePager(this);
        pager.setBackgroundColor(Color.RED);
        pager.setOffscreenPageLimit(guidePageImages.length);

        contentLayout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pager.setAdapter(pagerAdapter);
    }

    PagerAdapterBase pagerAdapter = new GuidPagerAdapter(this);

    @Override
    protected void prepareLayout() {
        super.prepareLayout();

        // Full screen is applied as part of layout preparation, after the base class's own setup.
        setFullScreen();
    }
}
