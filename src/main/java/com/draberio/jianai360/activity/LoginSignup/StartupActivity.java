/*
 * Builds the startup screen in code: three background images stacked in a full-screen container
 * that cross-fade in a loop, with sign-up and login buttons layered above them and, in debug mode,
 * WeChat/QQ login entries for whichever of those apps is installed. On API 23+ onCreate asks for
 * any missing storage and phone-state permissions, and onRequestPermissionsResult either reports
 * success or shows a dialog naming what is still missing. Login results arrive as EventBus events;
 * the subscription is registered in onCreate and removed in onDestroy, and each handler acts only
 * while this activity is the current one. The static weChatLoginPending flag is set by
 * startWeChatLogin, turned into a loading indicator by onResume, and cleared by onCreate, onResume
 * and both result handlers.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.LoginWeChatResultEvent;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.app.MainApplication;
import com.draberio.jianai360.app.MainService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScaledBitmapView;
import unnamed.ConfirmDialog;
import unnamed.AssetImageView;
import unnamed.VersionCheckHelper;
import unnamed.QQLoginClickListener;
import unnamed.WeChatLoginListener;
import unnamed.NextBannerRunnable;
import unnamed.PermissionDialogListener;
import unnamed.AuthLoginListener;
import unnamed.QQAuthListener;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import unnamed.BindRequest;
import unnamed.LoginCallback;
import unnamed.QQAuthClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartupActivity extends ActivityBase implements View.OnClickListener {

    RelativeLayout rootLayout;
    /**
     * Added to rootLayout after pageContainer, so the buttons always draw above the banner images.
     */
    RelativeLayout buttonLayer;
    //加载背景图列表
    ScaledBitmapView[] pages = new ScaledBitmapView[3];
    //加载背景图index
    int pageIndex = 0;
    //是否权限授予
    boolean permissionGranted = true;

    public StartupActivity(){}

    FrameLayout pageContainer;
    TextView signUpButton;
    TextView loginButton;
    //微信登录已发起、尚未返回结果
    public static boolean weChatLoginPending = false;
    /**
     * Static so it can be called without a reference to the activity; the flag is set before the
     * login call so the next onResume shows loading until a result event clears it.
     */
    public static void startWeChatLogin(String code) {
        weChatLoginPending = true;
        LoginMgr.LoginWeChat(code);
        VersionUtility.LogRegStep(6);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();

        rootLayout = new RelativeLayout(this);
        // Black shows around the images when they keep their scaled size instead of filling the
        // screen.
        rootLayout.setBackgroundColor(0xff000000);
        setContentView(rootLayout);

        // Debug builds use the startup_g_* images; otherwise the list is swapped for startup_*,
        // and each list must hold exactly three entries for the loop below.
        int logoId[] = {
                R.drawable.startup_g_1,
                R.drawable.startup_g_2,
                R.drawable.startup_g_3,
        };
        if(!MainApplication.debugMode) {
            logoId = new int[]{
                    R.drawable.startup_1,
                    R.drawable.startup_2,
                    R.drawable.startup_3,
            };
        }
        //Get屏幕宽高
        Point sc = getScreenSize();
        //长宽比
        boolean fullScreen = sc.y * 1f / sc.x >= 1.8;
        //宽度
        int pageWidth = sc.x;
        pageContainer = new FrameLayout(this);
        //在RelativeLayout上添加FrameLayout
        RelativeLayout.LayoutParams pageContainerParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(pageContainer, pageContainerParams);
        //为pageContainer(FrameLayout)添加三个image
        for (int i = 0; i < 3; i++) {
            pages[i] = new ScaledBitmapView(this, pageWidth, logoId[i]);
            // Every page uses the scaled size of pages[0]; on tall screens, where height/width is
            // at least 1.8 (1080x2160 gives 2.0), the page is stretched to the full screen
            // instead.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(pages[0].getViewWidth(), pages[0].getViewHeight());
            if (fullScreen)
                frameLayoutParams = new FrameLayout.LayoutParams(pageWidth, sc.y);
            pages[i].setLayoutParams(frameLayoutParams);
            pageContainer.addView(pages[i], frameLayoutParams);
            // Only the first page starts visible; showNextBanner controls visibility from then on.
            if (i > 0)
                pages[i].setVisibility(View.GONE);
        }

        buttonLayer = new RelativeLayout(this);
        rootLayout.addView(buttonLayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //注册按钮
        signUpButton = TextStyles.createStyledTextView(this, 4, "注册", Gravity.CENTER);
        // White and grey rounded backgrounds are passed to createStateDrawable; both variables are
        // reused for the login button below.
        Drawable disabledBG = createRoundedDrawable(Color.WHITE, 19.5f);
        Drawable enabledBG = createRoundedDrawable(Color.parseColor("#cccccc"), 19.5f);
        //添加selector
        signUpButton.setBackground(DisplayUtil.createStateDrawable(disabledBG, enabledBG));
        //登录按钮 setting
        loginButton = TextStyles.createStyledTextView(this, 2, "登录", Gravity.CENTER);
        TextStyles.applyTextSizeAndColor(loginButton, 16, Color.WHITE);

        disabledBG = createRoundedDrawableWithStroke(Color.TRANSPARENT, 19.5f, Color.WHITE, 1.0f);
        enabledBG = createRoundedDrawableWithStroke(Color.parseColor("#33000000"), 19.5f, Color.WHITE, 1.0f);
        //添加selector
        loginButton.setBackground(DisplayUtil.createStateDrawable(disabledBG, enabledBG));

        signUpButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // Debug layout: two full-width buttons stacked 156dp and 100dp above the bottom, with the
        // third-party row at 62dp; with dpToPx(20) = 60, a 1080-px screen gives a width of 1080 -
        // 120 = 960 px.
        if (MainApplication.debugMode) {
            int signUpButtonWidth = pageWidth - DisplayUtil.dpToPx(20) * 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(signUpButtonWidth, DisplayUtil.dpToPx(39));
            params.leftMargin = DisplayUtil.dpToPx(20);
            //控件距底部距离为156
            params.bottomMargin = DisplayUtil.dpToPx(156);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            //当前页面左下方放置注册控件
            buttonLayer.addView(signUpButton, params);

            params = new RelativeLayout.LayoutParams(signUpButtonWidth, DisplayUtil.dpToPx(39));
            params.leftMargin = DisplayUtil.dpToPx(20);
            params.bottomMargin = DisplayUtil.dpToPx(100);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            //添加登录按钮
            buttonLayer.addView(loginButton, params);

            // The row exists only if at least one app is installed, and each entry is added only
            // for an installed app; width 0 with weight 1 splits the row evenly between the
            // entries that were added.
            if (DisplayUtil.isWeChatInstalled() || DisplayUtil.isQqInstalled()) {
                LinearLayout loginButtons = new LinearLayout(this);
                //修改按钮布局方式
                loginButtons.setOrientation(LinearLayout.HORIZONTAL);
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(25));
                params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(20);
                params.bottomMargin = DisplayUtil.dpToPx(62);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                //外层布局添加两个按钮(横向布局)
                buttonLayer.addView(loginButtons, params);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                LinearLayout wxLogin = createLoginButton(R.drawable.wxlogo, "微信登录");
                LinearLayout qqLogin = createLoginButton(R.drawable.qqlogo, "QQ登录");
                if (DisplayUtil.isWeChatInstalled()) loginButtons.addView(wxLogin, buttonParams);
                if (DisplayUtil.isQqInstalled()) loginButtons.addView(qqLogin, buttonParams);
                wxLogin.setOnClickListener(new WeChatLoginListener(this));

                qqLogin.setOnClickListener(new QQLoginClickListener(this));

                // initAuth runs only on this path, so in release mode or with neither app
                // installed authClient stays null.
                initAuth();
            }
        } else {
            // Release layout: two buttons side by side, 64dp above the bottom, sharing the width
            // left after three 20dp gaps; with 60-px gaps, a 1080-px screen gives (1080 - 180) / 2
            // = 450 px each.
            int signUpButtonWidth = (pageWidth - DisplayUtil.dpToPx(20) * 3) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(signUpButtonWidth, DisplayUtil.dpToPx(39));
            params.leftMargin = DisplayUtil.dpToPx(20);
            params.bottomMargin = DisplayUtil.dpToPx(64);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            buttonLayer.addView(signUpButton, params);

            params = new RelativeLayout.LayoutParams(signUpButtonWidth, DisplayUtil.dpToPx(39));
            params.rightMargin = DisplayUtil.dpToPx(20);
            params.bottomMargin = DisplayUtil.dpToPx(64);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            buttonLayer.addView(loginButton, params);
        }

        //1秒后开始轮播背景图
        rootLayout.postDelayed(new NextBannerRunnable(this), 1000);


        // Below API 23 no runtime check is made and permissionGranted stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] requrestPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };

            List<String> permissionsNeeded = new ArrayList<>();
            for (String permission : requrestPermissions)
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    permissionsNeeded.add(permission);

            // Request code 1001 must match the case in onRequestPermissionsResult; clearing
            // permissionGranted defers LogRegStep(1) until that result arrives.
            if (permissionsNeeded.size() > 0) {
                String[] missingPermissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                //权限请求回调函数为onRequestPermissionsResult()
                requestPermissions(missingPermissions, 1001);
                permissionGranted = false;
            }

        }
        // Resets the static flag, which may still be set by an earlier instance.
        weChatLoginPending = false;
        EventBus.getDefault().register(this);
        if (permissionGranted) VersionUtility.LogRegStep(1);
    }

    //微信登录进行中时显示加载
    @Override
    protected void onResume() {
        super.onResume();
        if (weChatLoginPending) showLoading();
        // Cleared right away so later resumes do not show loading again.
        weChatLoginPending = false;
    }

    /**
     * Builds a centred row holding a 21dp icon, a 4dp gap and the label; the caller sets its size
     * and click listener.
     */
    LinearLayout createLoginButton(int iconId, String text) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
        //控件右边距为4
        params.rightMargin = DisplayUtil.dpToPx(4);
        linearLayout.addView(new AssetImageView(this, iconId), params);
        linearLayout.addView(TextStyles.createTextView(this, 7, text), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    /**
     * Cross-fades from pageIndex to the next page over 2000 ms and keeps only those two visible;
     * e.g. with pageIndex 2, nextPage is 0, page 2 fades out and page 0 fades in, and pageIndex
     * becomes 0.
     */
    public void showNextBanner() {
        int nextPage = (pageIndex + 1) % 3;
        for (int i = 0; i < 3; i++)
            pages[i].setVisibility(i == pageIndex || i == nextPage ? View.VISIBLE : View.GONE);
        pages[pageIndex].animate().alpha(0).setDuration(2000).start();
        // Alpha is set to 0 first so the incoming page starts invisible and does not flash at full
        // opacity.
        pages[nextPage].setAlpha(0);

        pages[nextPage].animate().alpha(1).setDuration(2000).start();
        // Re-adding the outgoing page at index 0 moves it to the back, so the incoming page draws
        // on top of it.
        pageContainer.removeView(pages[pageIndex]);
        pageContainer.addView(pages[pageIndex], 0);
        pageIndex = nextPage;
        // Posted 3000 ms later, which is 1000 ms after both 2000 ms fades finish.
        rootLayout.postDelayed(new NextBannerRunnable(this), 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

        // Null unless initAuth ran during onCreate.
        if (authClient != null)
            authClient.logout(this);

        if (activityStack.size() == 0) {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected boolean isGestureLockEnabled() {
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Decided by re-checking read-storage and phone-state rather than by reading
                    // grantResults; write-storage is requested but does not affect the outcome.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                    {
                    }
                    else {
                        permissionGranted = true;
                    }
                }
                // Runs the LogRegStep(1) that onCreate skipped and notifies MainService.
                if (permissionGranted) {
                    MainService.onPermissionsGranted();
                    VersionUtility.LogRegStep(1);
                }
                else {
                    final ConfirmDialog dialog = new ConfirmDialog(this);
                    // Built only from the permissions still missing: both missing gives both
                    // phrases, and phone-state alone gives its phrase after a leading space.
                    String message = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)message = "请允许使用外部文件";
                        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)message += " 请允许读取设备状态";
                    }
                    dialog.setMessage(message);
                    dialog.setButtons(new String[]{"我知道了"}, new PermissionDialogListener(this));
                    pushPage(dialog);
                }
                return;
            }
        }
    }


    // Click Listener
    @Override
    public void onClick(View view) {
        // Routes each click by comparing the view with the two button fields.
        if (view == loginButton) openActivity(LoginActivity.class);
        else if (view == signUpButton) openActivity(SignUpActivity.class);
    }

    @Override
    public void addCover(View view) {
        // Covers go into rootLayout after buttonLayer, so they draw above both the images and the
        // buttons.
        rootLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    final String appId = "YOUR_QQ_APP_ID";
    public QQAuthClient authClient;
    public String authInfo;
    private BindRequest wechatApi;

    private LoginCallback sdkListener;
    private LoginCallback qqListener;
    private String authScope;

    /**
     * Creates the QQ client with appId and scope "all"; sdkListener serves both startAuthLogin and
     * onActivityResult, and qqListener is exposed only through getQqListener.
     */
    void initAuth() {
        authClient = QQAuthClient.createInstance(appId, getApplicationContext());
        authScope = "all";

        sdkListener = new AuthLoginListener(this);
        qqListener = new QQAuthListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 11101 and 10102 are forwarded to QQAuthClient with sdkListener; every
        // result still reaches super.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            QQAuthClient.handleActivityResult(requestCode, resultCode, data, sdkListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent event) {
        if (DisplayUtil.getActivity() == this) {
            StartupActivity.weChatLoginPending = false;
            hideLoadingDialog();
            UserMgr.savedAccount = "";
            VersionCheckHelper.handleResult(this, event.result,event.value,MainActivity.class);
        }
    }

    @Subscribe
    public void onEventMainThread(LoginWeChatResultEvent event) {
        if (DisplayUtil.getActivity() == this) {
            StartupActivity.weChatLoginPending = false;
            hideLoadingDialog();
            SignUp2Activity.pendingSex = event.value;
            SignUp2Activity.forSignUp = false;
            if (MainApplication.enabled)
                openActivity(VerifyPhoneActivity.class);
            else {
                openActivity(SignUp2Activity.class);
            }
        }
    }

    /**
     * Needs initAuth to have run first, because authClient and sdkListener are only assigned
     * there.
     */
    public void startAuthLogin() {
        authClient.login(this, authScope, sdkListener);
    }

    /**
     * Static accessors give outside code access to the private wechatApi and qqListener fields of
     * a given instance; the setter returns the api it stored.
     */
    public static BindRequest setWechatApi(StartupActivity startupActivity, BindRequest api) {
        startupActivity.wechatApi = api;
        return api;
    }

    public static LoginCallback getQqListener(StartupActivity startupActivity) {
        return startupActivity.qqListener;
    }

    public static BindRequest getWechatApi(StartupActivity startupActivity) {
        return startupActivity.wechatApi;
    }
}
