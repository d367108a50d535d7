/*
 * Lets the current user manage their own photos on two tabs, private at index 0 and public at
 * index 1, each backed by a PhotoGridView. If UserMgr already holds both lists, the tabs are built
 * at once. Otherwise both lists are requested, and the screen listens for the results until both
 * are in. The title bar switches between browse mode (back and edit) and edit mode (cancel and
 * delete), and setEditMode keeps the buttons and the current tab's grid in step.
 */
package com.draberio.jianai360.activity.userProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.UserPrivatePhotosResultEvent;
import com.draberio.jianai360.Event.UserPublicPhotosResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.PhotoGridView;
import unnamed.TabPagerLayout;
import unnamed.TextStyles;
import unnamed.UploadClearClickListener;
import unnamed.UploadFinishClickListener;
import unnamed.UploadPagerAdapter;
import unnamed.UploadPhotoClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadPhotoActivity extends ActivityCommon {
    public TabPagerLayout tabBar;
    /**
     * Grids for the two tabs; both are null until setupContent runs.
     */
    public PhotoGridView privateAdapter, publicAdapter;
    View backButton;
    TextView editButton, cancelButton;
    /**
     * True while the right button reads as delete.
     */
    public boolean editMode = false;

    /**
     * A type of true opens the private tab, and false opens the public one.
     */
    public static void start(Context context, boolean type) {
        Intent intent = new Intent();
        intent.setClass(context, UploadPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreContentView();
        // If both lists are already loaded, the tabs are built at once, and the loading view, the
        // EventBus registration and both requests are skipped.
        if (UserMgr.privatePhotosLoaded && UserMgr.publicPhotosLoaded) {
            setupContent();
        } else {
            showLoading();
            EventBus.getDefault().register(this);
            UserMgr.loadPrivatePhotos(UserMgr.currentUser.uid);
            UserMgr.loadPublicPhotos(UserMgr.currentUser.uid);
        }
    }

    @Subscribe
    public void onEventMainThread(UserPublicPhotosResultEvent e) {
        if (e.GetTagIntValue() == UserMgr.currentUser.uid) {
            if (e.isSuccess()) {
                UserMgr.setPublicPhotos(e.items);
                checkDataLoaded();
            } else {
                showTip(e.GetMsg());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UserPrivatePhotosResultEvent e) {
        if (e.GetTagIntValue() == UserMgr.currentUser.uid) {
            if (e.isSuccess()) {
                UserMgr.setPrivatePhotos(e.items);
                checkDataLoaded();
            } else {
                showTip(e.GetMsg());
            }
        }
    }

    /**
     * Does nothing until both loaded flags are true. It then hides the loading view, builds the
     * tabs and unregisters, so later results are no longer handled.
     */
    void checkDataLoaded() {
        if (UserMgr.privatePhotosLoaded && UserMgr.publicPhotosLoaded) {
            hideLoadingDialog();
            setupContent();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The grids only exist once the photo lists have been loaded.
        if (privateAdapter != null) {
            privateAdapter.unregisterEvents();
        }
        if (publicAdapter != null) {
            publicAdapter.unregisterEvents();
        }
        // Registration happens only on the loading path and ends once both lists are loaded, hence
        // the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Both grids must exist before the tab bar and before setEditMode, which calls into the grid
     * of the selected tab.
     */
    protected void setupContent() {
        contentLayout.setBackgroundColor(Color.WHITE);

        privateAdapter = new PhotoGridView(this, true);
        publicAdapter = new PhotoGridView(this, false);

        tabBar = new TabPagerLayout(this, new String[]{"私密照", "公开照"}, new UploadPagerAdapter(this));
        contentLayout.addView(tabBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Bundle extras = getIntent().getExtras();
        boolean type = false;
        if (extras != null) {
            type = extras.getBoolean("type");
        }
        // A type of true selects tab 0 (private); missing extras give false and the public tab.
        tabBar.setCurrentTab(type ? 0 : 1);
        // Starts in browse mode; this needs the buttons that onSetupTitleBar creates.
        setEditMode(false);
    }

    @Override
    public void onSetupTitleBar() {
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.parseColor("#ff10caa5"));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView textView = TextStyles.createTextView(this, 1, "照片");
        RelativeLayout.LayoutParams textViewLayout =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        layout.addView(textView, textViewLayout);

        ImageView back = new ImageView(this);
        back.setBackground(DisplayUtil.createResStateDrawable(
                R.drawable.ic_title_back,
                R.drawable.ic_title_back_hl));
        layout.addView(back, new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(44),
                DisplayUtil.dpToPx(44)));
        ((RelativeLayout.LayoutParams)back.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        this.backButton = back;
        back.setOnClickListener(new UploadFinishClickListener(this));

        cancelButton = LayoutHelper.createStyledText(this, "取消");
        editButton = LayoutHelper.createStyledText(this, "编辑");
        RelativeLayout.LayoutParams leftButtonLayout =
                new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56), RelativeLayout.LayoutParams.MATCH_PARENT);
        leftButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        layout.addView(cancelButton, leftButtonLayout);
        RelativeLayout.LayoutParams rightButtonLayout =
                new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56), RelativeLayout.LayoutParams.MATCH_PARENT);
        rightButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        layout.addView(editButton, rightButtonLayout);
        cancelButton.setOnClickListener(new UploadClearClickListener(this));
        editButton.setOnClickListener(new UploadPhotoClickListener(this));
    }

    /**
     * Switches the title buttons and the grid of the tab in view; the other tab's grid is not
     * touched. In browse mode the right button is always enabled. In edit mode it is enabled only
     * when something is selected, so entering edit mode with 0 photos selected shows a disabled
     * delete button.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        cancelButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        backButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editButton.setText(editMode ? "删除" : "编辑");
        if (tabBar.getCurrentTab() == 0) {
            privateAdapter.setEditMode(this.editMode);
            editButton.setEnabled(!this.editMode || privateAdapter.selectedCount > 0);
        } else {
            publicAdapter.setEditMode(editMode);
            editButton.setEnabled(!this.editMode || publicAdapter.selectedCount > 0);
        }
    }

    /**
     * Takes the current selection count; deselecting the last photo passes 0 and disables the
     * button.
     */
    public void updateEditEnabled(int count) {
        editButton.setEnabled(count > 0);
    }
}
