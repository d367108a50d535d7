/*
 * Opens a black full-screen pager whose pages each show one URL from the "photos" extra, starting
 * at the "index" extra. Each PhotoPage tags itself with its position. That tag lets the one-item
 * popup menu find the page being shown and save its bitmap through MediaStore. Listeners for taps
 * on the photo and on the top-right button are built with the page and this activity.
 */
package com.draberio.jianai360.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DisplayUtil;
import unnamed.GuidePager;
import unnamed.PhotoPagerAdapter;
import unnamed.PhotoViewCloseListener;
import unnamed.PhotoViewTapListener;
import unnamed.PhotoViewer;

/**
 * Full-screen pager over photo URLs. A tap closes it; each page's "···" button opens photoMenu,
 * which saves the shown photo to the gallery.
 */
public class PhotoViewActivity extends ActivityBase implements PopupMenu.OnMenuItemClickListener {
    public String[] photos;
    public PopupMenu photoMenu;
    GuidePager pager;

    public static void start(Context context, String[] urls) {
        // Opens at the first photo.
        start(context, urls, 0);
    }

    public static void start(Context context, String[] urls, int index) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("photos", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        // Read before the pager adapter is set, because PhotoPage indexes this array by position.
        photos = getIntent().getStringArrayExtra("photos");

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new GuidePager(this);
        root.addView(pager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        pager.setAdapter(new PhotoPagerAdapter(this));
        // The position defaults to 0 when the extra is absent.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));

        // Anchored to the pager with right gravity; its one item is handled by onMenuItemClick.
        photoMenu = new PopupMenu(this, pager, Gravity.RIGHT);
        photoMenu.getMenu().add("保存图片");
        photoMenu.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The page is found by its Integer position tag, which findViewWithTag matches by equals;
        // the result is null when that page has no view at the moment.
        PhotoPage page = (PhotoPage) pager.findViewWithTag(pager.getCurrentItem());
        // Nothing is saved, and no toast is shown, unless the photo's drawable is already a
        // BitmapDrawable.
        if (page != null && page.photoView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) page.photoView.getDrawable()).getBitmap();
            // insertImage returns null on failure; the millisecond timestamp keeps the titles of
            // separate saves distinct.
            boolean saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "photo" + System.currentTimeMillis(), null) != null;
            showToast(saved ? "已保存到相册" : "保存失败");
        }
        // The click is consumed whether or not a save happened.
        return true;
    }

    /**
     * One page: the photo fitted to the screen and a "···" button at the top right. Tagged with
     * its position so the menu finds the shown page.
     */
    public class PhotoPage extends RelativeLayout {
        public final PhotoViewActivity outerActivity;
        final PhotoViewer photoView;

        public PhotoPage(PhotoViewActivity activity, int position) {
            super(activity);
            outerActivity = activity;
            setTag(position);

            photoView = new PhotoViewer(activity, photos[position]);
            photoView.setOnPhotoTapListener(new PhotoViewTapListener(activity));
            addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView more = activity.createTextView(Color.WHITE, 20, "···");
            more.setGravity(Gravity.CENTER);
            more.setOnClickListener(new PhotoViewCloseListener(this, activity));
            // A 44dp square pinned to the top right; it is added after the photo, so it is drawn
            // above it.
            LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
            lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
            addView(more, lp);
        }
    }
}
