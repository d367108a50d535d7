/*
 * Shows a user's private photos in a full-screen pager, one PhotoCell per page, under a title bar
 * that counts the current page. The static photos array is the shared data, and start fills it
 * before launch. Cells read it by page index. A successful unlock result writes the new URLs, the
 * unlocked flag and a higher count back into the element of the page in view, then asks photoCell
 * to redraw. A locked cell shows a dimmed overlay whose buttons hand off to click listeners, while
 * goRecharge and addCover give other classes a cost dialog and a full-screen layer above
 * everything.
 */
package com.draberio.jianai360.activity.userProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Event.UnLockPrivatePhotoResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.AsyncImageView;
import unnamed.PrivatePhotoBecomeVipClickListener;
import unnamed.DisplayUtil;
import unnamed.ErrorView;
import unnamed.GuidePager;
import unnamed.PagerAdapterBase;
import unnamed.PhotoFinishClickListener;
import unnamed.PhotoPageListener;
import unnamed.PrivatePhotoPagerAdapter;
import unnamed.TextStyles;
import unnamed.UnlockPhotoClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivatePhotoViewActivity extends ChargeGoldBaseActivity {
    /**
     * Root of the content view; because it is a RelativeLayout, addCover can stack full-screen
     * views over contentLayout5.
     */
    RelativeLayout rootLayout2;
    LinearLayout contentLayout5;
    private GuidePager pager;
    public TextView titleView;
    /**
     * Static so that start can hand the array over without putting it in the Intent; the caller
     * and every instance share the same array object, so unlocks made here change the caller's
     * items too, and each call to start replaces it.
     */
    public static PhotoItem[] photos;
    /**
     * 0-based page shown first; stays 0 when the Intent carries no extras.
     */
    int index = 0;
    public int userId;
    /**
     * Element of photos last changed by an unlock; only the unlock handler sets it.
     */
    PhotoItem currentPhoto = null;
    /**
     * The unlock handler dereferences this, so it must already hold the current page's cell when
     * an unlock result arrives.
     */
    public PhotoCell photoCell = null;
    /**
     * Built with this activity during field initialisation, before onCreate runs, and attached to
     * the pager in onCreate.
     */
    PagerAdapterBase adapter = new PrivatePhotoPagerAdapter(this);

    /**
     * The activity depends on this entry point. onCreate reads photos.length, so photos must be
     * set before the activity is created; without them it closes. index is the 0-based page to open.
     */
    public static void start(Context context, int uid, PhotoItem[] items, int index) {
        Intent intent = new Intent();
        intent.setClass(context, PrivatePhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("uid", uid);
        intent.putExtras(bundle);
        photos = items;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager and the title line below both depend on photos, and photos.length would throw
        // if it were null.
        if (photos == null) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        // Missing extras leave index at 0 and userId at 0.
        if (extras != null) {
            index = extras.getInt("index");
            userId = extras.getInt("uid");
        }

        rootLayout2 = new RelativeLayout(this);
        setContentView(rootLayout2);

        pager = new GuidePager(this);
        pager.setBackgroundColor(Color.BLACK);
        contentLayout5 = new LinearLayout(this);
        contentLayout5.setOrientation(LinearLayout.VERTICAL);
        // Runs before the pager is added, so the title bar is the first child and sits above it in
        // the vertical layout; it also creates titleView, which the title text below needs.
        initTitleBar();
        // Height 0 with weight 1 gives the pager all the height left under the 44dp title bar.
        contentLayout5.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,1));
        rootLayout2.addView(contentLayout5,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PhotoPageListener(this));
        // Opens on the page requested through start.
        pager.setCurrentItem(index);
        // The title counts from 1: index 2 with 5 photos reads 3/5.
        titleView.setText("私密照（" + (index + 1) + "/" + photos.length + "）");

        setStatusBarColor(Color.parseColor("#202020"));
        // Registered last, so unlock results are only handled once the pager and title exist;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UnLockPrivatePhotoResultEvent e) {
        hideLoadingDialog();
        if (e.isSuccess()) {
            PhotoItem p = e.item;
            int index = pager.getCurrentItem();
            currentPhoto = photos[index];
            currentPhoto.photo_big = p.photo_big;
            currentPhoto.photo_small = p.photo_small;
            currentPhoto.unlocked = true;
            currentPhoto.unlock_num++;

            //更新余额。
            UserMgr.useGold(3.0);
            photoCell.refresh(currentPhoto);
        } else {
            showToast(e.GetMsg());
        }
    }

    /**
     * Builds the 44dp black title bar as the first child of contentLayout5, with the back button
     * pinned left and the centred titleView that onCreate fills in; contentLayout5 must exist
     * before this runs.
     */
    void initTitleBar() {
        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setBackgroundColor(Color.BLACK);
        contentLayout5.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
        ImageView back = new ImageView(this);
        back.setBackground(DisplayUtil.createResStateDrawable(
                R.drawable.ic_title_back,
                R.drawable.ic_title_back_hl));
        titleLayout.addView(back, new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(44),
                DisplayUtil.dpToPx(44)));
        ((RelativeLayout.LayoutParams)back.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        back.setOnClickListener(new PhotoFinishClickListener(this));

        titleView = TextStyles.createTextView(this, 1, "");
        titleLayout.addView(titleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, 1);
    }

    /**
     * Opens the cost dialog for the 3-gold unlock price with a top-up prompt; public so other
     * classes can open it.
     */
    public void goRecharge(){
        ChargeGoldActivity.showCostDialog(this, 3.0, "余额不足, 请充值");
    }

    @Override
    public void addCover(View cover) {
        rootLayout2.addView(cover, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * One pager page for photos[i], holding a popularity badge at the bottom right, a spinner
     * until the image loads and, for locked photos, a dimmed overlay with unlock and VIP prompts.
     * Children added later draw on top. The loaded image or the error view is inserted at index 0,
     * so it ends up beneath the badge and the overlay.
     */
    public class PhotoCell extends RelativeLayout {

        /**
         * Removed by the first finished load and null afterwards, so images loaded later by
         * refresh show no spinner.
         */
        View loadingView = null;
        /**
         * Null for photos that were unlocked when the cell was built, and again after refresh
         * removes the overlay.
         */
        RelativeLayout lockOverlay = null;
        TextView popularityView;
        PhotoImage photoView;
        ErrorView errorView = null;

        public PhotoCell(ActivityBase act, final int i) {
            super(act);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The badge shows unlock_num; refresh rewrites it from the updated item.
            popularityView = TextStyles.createStyledTextView(act, 30, String.format("人气：%d", photos[i].unlock_num), 17);
            popularityView.setPadding(DisplayUtil.dpToPx(6.5f), 0, DisplayUtil.dpToPx(6.5f), 0);
            popularityView.setBackground(ActivityBase.createRoundedDrawableWithStroke(0, 12.5f, Color.parseColor("#4cffffff"), 1));
            LayoutParams l = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(25));
            l.rightMargin = DisplayUtil.dpToPx(10);
            l.bottomMargin = DisplayUtil.dpToPx(15);
            l.addRule(ALIGN_PARENT_RIGHT, 1);
            l.addRule(ALIGN_PARENT_BOTTOM, 1);
            addView(popularityView, l);

            loadingView = createSpinner();
            LayoutParams loadingViewLayout = new LayoutParams(ActivityBase.dpToPx(34), ActivityBase.dpToPx(34));
            loadingViewLayout.addRule(CENTER_IN_PARENT, 1);
            addView(loadingView, loadingViewLayout);

            // Unlocked photos load photo_big. Locked ones fall back to photo_small when photo_big
            // has length 0, so a locked item with no big URL shows its small image under the
            // overlay.
            if (photos[i].unlocked) {
                photoView = new PhotoImage(act, photos[i].photo_big);
            } else {
                String photo = photos[i].photo_big;
                if (photo.length() == 0) {
                    photo = photos[i].photo_small;
                }
                photoView = new PhotoImage(act, photo);

                lockOverlay = new RelativeLayout(act);
                lockOverlay.setBackgroundColor(Color.parseColor("#4c000000"));

                LinearLayout lockLayout = new LinearLayout(act);
                lockLayout.setOrientation(LinearLayout.VERTICAL);
                lockLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                View lockView = new View(act);

                lockView.setBackgroundResource(R.drawable.lock_big);
                lockLayout.addView(lockView, new LinearLayout.LayoutParams(
                        DisplayUtil.dpToPx(56),
                        DisplayUtil.dpToPx(70)));
                TextView unlockButton = TextStyles.createStyledTextView(act, 2, "3金币立即解锁", 17);
                unlockButton.setBackground(DisplayUtil.createStateDrawable(
                        ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#4c000000"), 15, Color.parseColor("#4cffffff"), 0.5f),
                        ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#7f000000"), 15, Color.parseColor("#7fffffff"), 0.5f)));
                // The listener receives this cell, this activity, the hosting activity and the
                // photo's index i.
                unlockButton.setOnClickListener(new UnlockPhotoClickListener(this, PrivatePhotoViewActivity.this, act, i));
                LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(125), DisplayUtil.dpToPx(30));
                buttonLayout.topMargin = DisplayUtil.dpToPx(9.5f);
                buttonLayout.bottomMargin = DisplayUtil.dpToPx(15);
                lockLayout.addView(unlockButton, buttonLayout);

                LinearLayout lockLayout2 = new LinearLayout(act);
                lockLayout2.setGravity(Gravity.CENTER);
                lockLayout2.setOrientation(LinearLayout.VERTICAL);
                lockLayout2.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#4c000000"), 5));
                lockLayout.addView(lockLayout2, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(290), DisplayUtil.dpToPx(60)));

                LinearLayout vipLayout = new LinearLayout(act);
                vipLayout.setGravity(Gravity.CENTER_VERTICAL);
                TextView vip = TextStyles.createTextView(act, 7, "VIP会员免费查看私密照");
                vipLayout.addView(vip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView becomeVip = TextStyles.createTextView(act, 31, "立即成为VIP >");
                becomeVip.setPadding(DisplayUtil.dpToPx(9), 0, 0, 0);
                becomeVip.setOnClickListener(new PrivatePhotoBecomeVipClickListener(this, PrivatePhotoViewActivity.this, act));
                vipLayout.addView(becomeVip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                lockLayout2.addView(vipLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView infoVip = TextStyles.createTextView(act, 7, "非VIP会员查看私密照3金币/张");
                LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                l1.topMargin = DisplayUtil.dpToPx(5);
                lockLayout2.addView(infoVip, l1);

                LayoutParams l2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                l2.addRule(CENTER_IN_PARENT, TRUE);
                lockOverlay.addView(lockLayout, l2);
                // Added last among the constructor's children, so the overlay covers the badge and
                // the spinner.
                addView(lockOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        /**
         * Always rewrites the badge; the remaining steps run only when item is unlocked. Those
         * steps remove any error view and the lock overlay, and replace the old image with a new
         * PhotoImage for photo_big. The new image adds itself to the cell only when its bitmap
         * arrives, so until then the page shows just the badge.
         */
        public void refresh(PhotoItem item) {
            popularityView.setText(String.format("人气：%d", item.unlock_num));
            if (item.unlocked) {
                if (errorView != null) {
                    removeView(errorView);
                    errorView = null;
                }
                if (photoView != null) {
                    removeView(photoView);
                    photoView = new PhotoImage(PrivatePhotoViewActivity.this, item.photo_big);
                }
                if (lockOverlay != null) {
                    removeView(lockOverlay);
                    lockOverlay = null;
                }
            }
        }

        /**
         * Rather than being added by the cell, this view inserts itself into the enclosing
         * PhotoCell when loading finishes; the addView and removeView calls here resolve to the
         * cell's methods.
         */
        class PhotoImage extends AsyncImageView {
            PhotoImage(Context ctx, String photo) {
                super(ctx, photo);
                setScaleType(ScaleType.FIT_CENTER);
            }

            @Override
            protected void onBitmapLoaded(Bitmap bitmap) {
                if (loadingView != null) {
                    loadingView.clearAnimation();
                    removeView(loadingView);
                    loadingView = null;
                }
                if (bitmap == null) {
                    errorView = new ErrorView(getContext());
                    LayoutParams l = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    l.addRule(CENTER_IN_PARENT, 1);
                    addView(errorView, 0, l);
                } else {
                    setImageBitmap(bitmap);
                    // Index 0 keeps the image under the badge and under any lock overlay.
                    addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }
        }
    }
}
