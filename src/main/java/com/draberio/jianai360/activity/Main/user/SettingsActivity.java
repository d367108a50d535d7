/*
 * Builds a settings screen of tappable rows for gesture password, account binding, notifications,
 * feedback, update check, cache clearing and privacy, plus a logout button, all added to the
 * content layout from ActivityCommon. onSetupContent lays out the rows and starts CacheSizeTask,
 * which sums two cache directories off the main thread; when it finishes, the cache row shows the
 * size and only then becomes clickable. onResume refreshes the gesture and privacy rows from
 * AppPrefs and UserMgr, so the rows must already exist by then. The activity stays registered with
 * EventBus from onCreate to onDestroy to receive logout results, and ClearCacheTask empties the
 * same two directories.
 */
package com.draberio.jianai360.activity.Main.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.Event.LogoutResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.LabeledRow;
import unnamed.LayoutHelper;
import unnamed.SettingsBindClickListener;
import unnamed.SettingsClearCacheClickListener;
import unnamed.SettingsFeedbackClickListener;
import unnamed.SettingsGesturePasswordClickListener;
import unnamed.SettingsLogoutClickListener;
import unnamed.SettingsNotificationClickListener;
import unnamed.SettingsPrivacyClickListener;
import unnamed.SettingsUpdateClickListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class SettingsActivity extends ActivityCommon {

    /**
     * One 48dp-high params object, shared by every standard row instead of making a new one for
     * each.
     */
    LayoutParams layoutParams;
    /**
     * Kept as fields because they are changed after layout: by onResume, by the cache tasks, or by
     * the version check.
     */
    LabeledRow  cacheItem;
    LabeledRow  updateItem;
    LabeledRow  gestureItem;
    LabeledRow  privacyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed to receive LogoutResultEvent; it is undone in onDestroy so the
        // bus does not keep a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any non-empty stored gesture password counts as on; an empty one resets the row instead
        // of writing a value.
        if (AppPrefs.getInstance().getGesturePassword().length() > 0) {
            gestureItem.setValue("已开启");
        } else {
            gestureItem.resetValue();
        }

        // Any non-zero profile_closed shows the closed hint; zero clears it with an empty string.
        if (UserMgr.currentUser.profile_closed != 0) {
            privacyItem.setHint("已关闭个人资料");
        } else {
            privacyItem.setHint("");
        }
    }

    @Override
    protected void onSetupContent() {

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48f));

        gestureItem = new LabeledRow(this, "手势密码", "未开启", 15, 12);
        gestureItem.setOnClickListener(new SettingsGesturePasswordClickListener(this));
        contentLayout.addView(gestureItem, layoutParams);
        addSimpleDivider(contentLayout, grayColor, 0.5f);
        TextView tip = TextStyles.createTextView(this, 5, "开启后需使用密码才能进入简爱,保护隐私,拒绝偷窥");
        tip.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8));
        tip.setBackgroundColor(Color.parseColor("#f0f0f0"));
        contentLayout.addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addSimpleDivider(contentLayout, grayColor, 0.5f);


        LabeledRow binder = new LabeledRow(this, "账户和绑定设置", "", 15, 14);
        contentLayout.addView(binder, layoutParams);
        binder.setOnClickListener(new SettingsBindClickListener(this));

        addSimpleDivider(contentLayout, grayColor, 0.5f);

        tip = TextStyles.createStyledTextView(this, 12, "系统设置", 16);
        tip.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        contentLayout.addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44f)));

        addSimpleDivider(contentLayout, grayColor, 0.5f);

        LabeledRow row = new LabeledRow(this, "消息通知设置", "", 15, 14);
        row.setOnClickListener(new SettingsNotificationClickListener(this));
        contentLayout.addView(row, layoutParams);

        addDivider(contentLayout, grayColor, 0.5f, 12, 0);

        row = new LabeledRow(this, "意见反馈", "", 15, 14);
        row.setOnClickListener(new SettingsFeedbackClickListener(this));
        contentLayout.addView(row, layoutParams);

        addDivider(contentLayout, grayColor, 0.5f, 12, 0);

        // Compared part by part as numbers. If the installed name equals or
        // sorts after versionName, the row shows 已最新 with no arrow and no click listener.
        // Otherwise it shows the newer name and opens the update listener.
        if (VersionUtility.compareVersions(VersionUtility.getAppVersionName(), VersionUtility.versionName) >= 0) {
            updateItem = new LabeledRow(this, "检查更新", "已最新", 15, 12);
            updateItem.hideArrow();
        } else {
            updateItem = new LabeledRow(this, "检查更新", VersionUtility.versionName + "版本", 15, 14);
            updateItem.setOnClickListener(new SettingsUpdateClickListener(this));
        }

        contentLayout.addView(updateItem, layoutParams);
        addDivider(contentLayout, grayColor, 0.5f, 12, 0);

        // The cache row starts with 计算中, no arrow and no click listener, so nothing can be cleared
        // until setCacheSize runs with a measured size.
        cacheItem = new LabeledRow(this, "清除缓存", "计算中", 15, 14);
        cacheItem.hideArrow();
        contentLayout.addView(cacheItem, layoutParams);

        addDivider(contentLayout, grayColor, 0.5f, 12, 0);
        privacyItem = new LabeledRow(this, "隐私设置", "", 15, 14);
        contentLayout.addView(privacyItem, layoutParams);
        privacyItem.setOnClickListener(new SettingsPrivacyClickListener(this));
        addSimpleDivider(contentLayout, grayColor, 0.5f);

        TextView logout = TextStyles.createStyledTextView(this, 2, "注销登录", 17);
        LayoutParams logoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40f));
        logoutLayoutParams.leftMargin = logoutLayoutParams.rightMargin = DisplayUtil.dpToPx(12f);
        logoutLayoutParams.topMargin = logoutLayoutParams.bottomMargin = DisplayUtil.dpToPx(20f);
        // Two rounded red backgrounds in different shades are combined into one state drawable for
        // the logout button.
        logout.setBackground(DisplayUtil
                .createStateDrawable(createRoundedDrawable(Color.parseColor("#ff3333"), 2.5f),
                        createRoundedDrawable(Color.parseColor("#cc2929"), 2.5f)));
        logout.setOnClickListener(new SettingsLogoutClickListener(this));
        contentLayout.addView(logout, logoutLayoutParams);

        // Started last, after cacheItem exists, because onPostExecute writes to that row.
        new CacheSizeTask().execute();
    }

    @Subscribe
    public void onEventMainThread(LogoutResultEvent event) {
        // On success, user state is reset and finishAffinity closes this activity and those below
        // it in the task before the login screen opens, so back cannot return to a logged-in
        // screen.
        if (event.isSuccess()) {
            UserMgr.resetUserState();
            finishAffinity();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // only report the error while this screen is in front
            if (this != DisplayUtil.getActivity()) {
                return;
            }
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "设置");
    }

    /**
     * The clear-cache listener is attached only here, once a size is known; the size text is shown
     * with style 6 and the arrow comes back.
     */
    void setCacheSize(String size) {
        cacheItem.setOnClickListener(new SettingsClearCacheClickListener(this));
        cacheItem.setValueStyled(size, 6);
        cacheItem.showArrow();
    }

    /**
     * Inner, non-static task, so its callbacks reach the activity's cacheItem directly;
     * doInBackground runs off the main thread and onPostExecute back on it.
     */
    class CacheSizeTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            return computeCacheSize(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showCacheSize(result);
        }

        protected String computeCacheSize(Void... params) {
            // Byte totals of both directories are added, then divided by 1024 twice for megabytes
            // with one decimal; for example 3,670,016 bytes gives 3.5M.
            float size = FileUtils.getTotalSize(ActivityBase.imageCacheDir) + FileUtils.getTotalSize(ActivityBase.tempDir);
            return String.format("%.1fM", (float) size / 1024 / 1024);
        }

        protected void showCacheSize(String sizeString) {
            setCacheSize(sizeString);
        }
    }

    /**
     * Public inner task that deletes the contents of the same two directories the size task
     * measures.
     */
    public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return clearCache(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onCacheCleared(result);
        }

        protected Void clearCache(Void... params) {
            FileUtils.deleteRecursive(ActivityBase.imageCacheDir, false);
            FileUtils.deleteRecursive(ActivityBase.tempDir, false);
            return null;
        }

        /**
         * Hides the loading dialog and sets the row to 0M directly rather than measuring the
         * directories again.
         */
        protected void onCacheCleared(Void result) {
            hideLoadingDialog();
            cacheItem.setValueStyled("0M", 6);
        }
    }
}
