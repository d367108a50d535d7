/*
 * Shows a grid of private photo thumbnails, three per row, taken from the static photoItems array
 * that callers fill before opening the screen. Content setup closes the screen at once when no
 * array was set. Locked photos get a centered lock icon on top of the thumbnail. Each thumbnail
 * gets a PrivatePhotoClickListener carrying its array position. onDestroy clears the array, so
 * each launch needs a fresh assignment.
 */
package com.draberio.jianai360.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.R;

import unnamed.BannerPhotoView;
import unnamed.DisplayUtil;
import unnamed.FormLayout;
import unnamed.LayoutHelper;
import unnamed.PrivatePhotoClickListener;

public class PrivatePhotosActivity extends ActivityCommon
{

    /**
     * Must be set before this screen is built: without it the screen closes. onDestroy clears it.
     */
    public static PhotoItem photoItems[];
    public static int userId;

    @Override
    protected void onSetupTitleBar()
    {
        LayoutHelper.showMessage(this, titleBar, "私密照");
    }

    @Override
    protected void onSetupContent()
    {
        if (photoItems == null)
        {
            finish();
            return;
        }
        final FormLayout formLayout = new FormLayout(this);
        contentLayout.addView(formLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.setBackgroundColor(0xffffffff);
        formLayout.setPadding(DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f), 0, DisplayUtil.dpToPx(20f));

        // Three cells share the width left after padding and margins; if dpToPx(35f) yields 105 on
        // a 1080 px wide screen, each cell is (1080 - 105) / 3 = 325 px square.
        final int photoWidth = (getScreenSize().x - DisplayUtil.dpToPx(35f)) / 3;
        // One params object is reused for every thumbnail, so all cells get the same size and
        // margins.
        final FormLayout.FormLayoutParams formParams = new FormLayout.FormLayoutParams(photoWidth, photoWidth);
        formParams.rightMargin = DisplayUtil.dpToPx(5.5f);
        formParams.bottomMargin = DisplayUtil.dpToPx(5.5f);

        int index = 0;
        for (PhotoItem photo : photoItems)
        {
            final BannerPhotoView photoView = new BannerPhotoView(this, photo.photo_small);
            formLayout.addView(photoView, formParams);
            // The tag keeps the PhotoItem on its view, so code that only holds the view can still
            // reach its data.
            photoView.setTag(photo);
            if (!photo.unlocked)
            {
                photoView.setGravity(Gravity.CENTER);
                final View lockIcon = new View(this);
                lockIcon.setBackgroundResource(R.drawable.tegongsuo);
                photoView.addView(lockIcon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(18f)));
            }
            // The index counts positions in photoItems, so the listener gets the array position of
            // the tapped photo.
            photoView.setOnClickListener(new  PrivatePhotoClickListener(this, index));
            index++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        photoItems = null;
    }

}
