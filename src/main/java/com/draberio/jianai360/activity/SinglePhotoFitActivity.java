/*
 * Shows one drawable resource scaled to fit, under a title, both passed as intent extras through
 * the start helper. onSetupTitleBar reads the extras into resId and title, and onCreate sets the
 * image from resId after super.onCreate returns. The image therefore only gets the right resource
 * if the title bar has been set up by then.
 */
package com.draberio.jianai360.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.LayoutHelper;

public class SinglePhotoFitActivity extends ActivityCommon
{
    public static String RES_EXTRA = "res";
    public static String TITLE_EXTRA = "title";

    /**
     * Packs the resource id and title under RES_EXTRA and TITLE_EXTRA, the keys onSetupTitleBar
     * reads back.
     */
    public static void start(Context context, int res, String title)
    {
        final Intent intent = new Intent(context, SinglePhotoFitActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt(RES_EXTRA, res);
        bundle.putString(TITLE_EXTRA, title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    int resId;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        restoreContentView();
        final ImageView imageView = new ImageView(this);
        // resId must already come from onSetupTitleBar; while it is still 0 no resource is set.
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        imageView.setBackgroundColor(0xffffffff);
    }

    @Override
    protected void onSetupTitleBar()
    {
        final Bundle args = getIntent().getExtras();

        // Without a title extra the title falls back to "图片查看", and without a resource extra resId
        // is 0.
        title = args.getString(TITLE_EXTRA, "图片查看");
        resId = args.getInt(RES_EXTRA, 0);

        LayoutHelper.showMessage(this, titleBar, title);
    }
}
