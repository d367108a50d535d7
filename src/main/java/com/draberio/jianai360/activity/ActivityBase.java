/*
 * Shared Activity base class that tracks its live instances, locks the app behind a gesture screen
 * after time away, and stacks popup pages inside the window. onCreate and onDestroy keep the
 * static activityStack current, and onStop records when the screen went off so that onResume can
 * decide whether checkGestureLock should launch the lock screen. pushPageAnimated wraps each page
 * in a RelativeLayout and records it in pageStack. popPage(true) posts a delayed step in
 * pendingHideRunnable, and pushPageAnimated and removeAllPages run that step at once if it is
 * still waiting. Camera, gallery and multi-image requests store a callback, start another
 * activity, and finish in onActivityResult, which calls that callback and clears it.
 */
package com.draberio.jianai360.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.LoginSignup.StartupActivity;
import com.draberio.jianai360.activity.Main.user.GesturePasswordSettingActivity;
import com.draberio.jianai360.app.MainService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import unnamed.AnimatedPopupView;
import unnamed.AppPrefs;
import unnamed.BecomeVipDialogListener;
import unnamed.BitmapUtil;
import unnamed.ConfirmDialog;
import unnamed.CropCallback;
import unnamed.DialogAcceptListener;
import unnamed.DialogCancelListener;
import unnamed.DisplayUtil;
import unnamed.FileUtils;
import unnamed.GifView;
import unnamed.HongBaoSendClickListener;
import unnamed.ImagePickCallback;
import unnamed.ItemCheckRunnable;
import unnamed.MediaCallback;
import unnamed.MessagePopup;
import unnamed.NotificationHelper;
import unnamed.StringListListener;
import unnamed.RefreshRunnable;
import unnamed.TextStyles;
import unnamed.TopMarginAnimatorListener;
import unnamed.ViewAnimations;

public class ActivityBase extends Activity {

	public LinearLayout mainLayout;
	public LinearLayout subLayout;
	/**
	 * Passed by addButton as the third of its three rounded backgrounds.
	 */
	public static final int grayColor = Color.parseColor("#cccccc");
	/**
	 * Opaque ARGB form of the #10caa5 green that addButton uses. setStatusBarColor updates it on
	 * every API level, so it records the last requested color even where the window is not
	 * changed.
	 */
	public int statusBarColor = 0xff10caa5;

	ValueAnimator.AnimatorUpdateListener topMarginListener = new TopMarginAnimatorListener(this);
	
	/**
	 * Window features must be requested before setContentView, so this has to run before any
	 * content is set.
	 */
	public void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Returns null here, and setImmersiveMode dereferences the result, so a subclass that calls
	 * setImmersiveMode must override this to return its root view.
	 */
	public View getContentView()
	{
		return null;
	}

	/**
	 * requestFeature has the same before-content rule as setFullScreen. On API 21+ the layout
	 * extends under both system bars, which are drawn transparent; older versions only lose the
	 * title bar.
	 */
	public void setTransparentStatusBar() {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            
            window.clearFlags(
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
            
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
            		View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            		View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
            
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } 
	}
	
	public void setImmersiveMode() {
		// Greater than 18 means API 19 or later, where IMMERSIVE_STICKY is available.
		if (Build.VERSION.SDK_INT > 18) {
			
			getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	        // Hide the nav bar and status bar
	        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	        | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			
			// Asks the parent to reapply the new system UI flags, which is possible only once the
			// view is attached.
			if (getContentView().getParent() != null) {
                getContentView().getParent().recomputeViewAttributes(
                		getContentView());
			}
		}
		
	}

	/**
	 * Static, so every instance shares it. onStop sets it to false only when
	 * DisplayUtil.isScreenOff reports the screen off, and onResume reads it to decide on the lock
	 * before setting it back to true.
	 */
	public static boolean isAppInForeground = true;
	/**
	 * Time in milliseconds of the first screen-off stop since the last resume; 0 means none is
	 * recorded.
	 */
	private static long stopTime = 0;
	/**
	 * Holds the created and not yet destroyed instances in creation order, so the last element is
	 * the newest. The capacity of 10 is only a starting size, not a limit.
	 */
	public static ArrayList<ActivityBase> activityStack = new ArrayList<ActivityBase>(10);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Paired with the removal in onDestroy; exitApp and onKeyDown read the list size to detect
		// the last remaining activity.
		activityStack.add(this);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// Also called in onResume, so DisplayUtil is handed whichever activity came to the front
		// most recently.
		DisplayUtil.setActivity(this);
				
		StrictMode.setThreadPolicy(
				(new StrictMode.ThreadPolicy.Builder().detectNetwork().build()));
		
		// Runs on every create, but does real work only until dirsCreated becomes true.
		initStorageDirs();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityStack.remove(this);
	}
	
	protected void finishOtherActivities() {
		// finish() leads to onDestroy, which removes the entry from activityStack, so the loop
		// walks a copy to keep iteration independent of those removals.
		ArrayList<ActivityBase> tmp = (ArrayList<ActivityBase>)activityStack.clone();
		for (ActivityBase ac : tmp) {
			if (ac != this)
			{
				ac.finish();
			}
		}
	}
	
	/**
	 * Walks from the newest entry down and finishes each one until it reaches the given activity.
	 * For the list [A, B, C, D] and argument B, it finishes D, then C, and stops. If the activity
	 * is not in the list, every entry is finished.
	 */
	public void finishActivitiesAbove(ActivityBase activity)
	{
		ArrayList<ActivityBase> tmp = (ArrayList<ActivityBase>)activityStack.clone();
		for(int i = tmp.size() -1; i >=0; i--)
		{
			if (activity == tmp.get(i))
			{
				return;
			}
			ActivityBase ac = tmp.get(i);
			ac.finish();
		}
	}
	
	public void setStatusBarColor(int color) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
		statusBarColor = color; 
	}
	
	/**
	 * Returns true here. A subclass that returns false opts out of both the stop-time recording in
	 * onStop and the lock check in onResume.
	 */
	protected boolean isGestureLockEnabled() {
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		DisplayUtil.setActivity(this);
		
		// The notification clear and the network retry only happen while MainActivity.instance is
		// set.
		if (MainActivity.instance != null) {
			NotificationHelper.cancelAll();
			
			if (MainService.networkAvailable() == false) {
				if (!MainService.tryRetryNetwork()) {
				}
			}			
		}
		
		// The lock is considered only after an onStop with the screen off has cleared
		// isAppInForeground.
		if (!isAppInForeground && isGestureLockEnabled()) {
			// On the gesture screen itself the check runs only when isSetMode is true; otherwise
			// it is skipped there.
			if (!(this instanceof GesturePasswordSettingActivity) || (((GesturePasswordSettingActivity)this).isSetMode)) {
				checkGestureLock(false);
			}
		}
		
		
		isAppInForeground = true;
		stopTime = 0;

	}
		
	/**
	 * With force false the lock depends on the stored interval and on stopTime. With force true it
	 * depends only on a password being stored.
	 */
	public void checkGestureLock(boolean force) {
		
		String password = AppPrefs.getInstance().getGesturePassword();
		// A stored value of 10 characters or fewer, including an empty one, counts as no password,
		// and nothing happens.
		if (password.length() > 10) {
			// An interval of 0 locks on every return.
			boolean isLocked = AppPrefs.getInstance().getGestureInterval() == 0 || force;
			
			if (!isLocked)
				isLocked = (System.currentTimeMillis() - stopTime > 5* 60 * 1000);
			
			if (isLocked) {
				// Marks the app as foreground before launching, so the onResume of the launched
				// lock screen does not run the check a second time.
				isAppInForeground = true;
				GesturePasswordSettingActivity.launch(this, false);
			}
		}

	}
	@Override
	protected void onStop() {
		super.onStop();
		if (isGestureLockEnabled()) {
			// Only a stop with the screen off counts as leaving; a stop with the screen on keeps
			// the flag true.
			isAppInForeground = !DisplayUtil.isScreenOff();
			
			if (!isAppInForeground) {
				// Keeps the earliest stop time, so several stops before a resume do not push the
				// five-minute window later.
				if (stopTime == 0)
					stopTime = System.currentTimeMillis();
			}
		}
	}


	public void openActivity(Class<?> cls) {
		Intent i = new Intent(this, cls);
		startActivity(i);
		
	}
	
	/**
	 * When this is the only live activity, StartupActivity is opened before finishing, so the task
	 * keeps an activity.
	 */
	public void exitApp() {
		hideKeyboardFromFocus();
		
		//on last activity
		if (activityStack.size() == 1)
			openActivity(StartupActivity.class);
			
		finish();
	}
	
	public TextView createTextView(int color, float sizeInSP, String text)
	{
		return createTextViewWithContext(this, color, sizeInSP, text);
	}

	
	
	public static TextView createTextViewWithContext(Context context, int color, float sizeInSP, String text)
	{
		TextView tx = new TextView(context);
		tx.setTextColor(color);
		tx.setTextSize(sizeInSP);
		tx.setText(text);
		
		return tx;
	}
	
	public TextView createTextViewWithGravity(int color, float sizeInSP, String text, int gravity)
	{
		return createTextViewWithGravityContext(this, color, sizeInSP, text, gravity);
	}
	
	public static TextView createTextViewWithGravityContext(Context context, int color, float sizeInSP, String text, int gravity)
	{
		TextView view = createTextViewWithContext(context, color, sizeInSP, text);
		view.setGravity(gravity);
		
		return view;
	}
	
	public static int dpToPx(float dp)
	{
		return DisplayUtil.dpToPx(dp);
	}
	
	/**
	 * On API 19+ getRealSize includes the system bar areas. Older versions fall back to
	 * getMetrics, which excludes screen decorations such as the navigation bar.
	 */
	public Point getScreenSize()
	{
		Point point = new Point();
		if (Build.VERSION.SDK_INT > 18) {
			getWindowManager().getDefaultDisplay().getRealSize(point);;
		}
		else {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			point.x = dm.widthPixels;
			point.y = dm.heightPixels;
		}
		return point;
		
	}
	
	/**
	 * readLine strips line terminators and none are added back, so the lines "a" and "b" come back
	 * as "ab". If the open or a read fails, s is never assigned and the method returns "".
	 */
	public String readAssetText(String fileName) {
		String s = "";
		BufferedReader br = null;
		try {
			InputStreamReader is = new InputStreamReader(getResources().getAssets().open(fileName));
			br = new BufferedReader(is);
			StringBuilder sb = new StringBuilder(1024);
			String read;

			while((read=br.readLine()) != null) {
				sb.append(read);
			}
			s = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return s;
	}
	
	/**
	 * Routed through MessagePopup rather than a platform Toast, the same as showTip and
	 * showNotice.
	 */
	public void showToast(String string) {
		MessagePopup.showMessage(string);
	}
	
	public static GradientDrawable createRoundedDrawable(int color, float roundEdgeDP) {
		return createRoundedDrawableWithStroke(color, roundEdgeDP, 0, 0);
	}
	
	/**
	 * The stroke is added only when its width is positive, so createRoundedDrawable, which passes
	 * 0, gets a fill only.
	 */
	public static GradientDrawable createRoundedDrawableWithStroke(int color, float roundEdgeDP, int strokeColor, float strokeWidthDP) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(dpToPx(roundEdgeDP));
		if (strokeWidthDP > 0)
			drawable.setStroke(dpToPx(strokeWidthDP), strokeColor);
		
		return drawable;
	}
	
	public static GradientDrawable createCornerDrawable(int color, float[] round) {
		return createCornerDrawableWithStroke(color, round, 0, 0);
	}
	
	public static GradientDrawable createCornerDrawableWithStroke(int color, float[] round, int strokeColor, float strokeWidthDP) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		
		// setCornerRadii takes eight values, an x and y radius per corner, in the order top-left,
		// top-right, bottom-right, bottom-left. Each round[i] fills both radii of corner i, so
		// round needs at least four entries. For example, {4, 4, 0, 0} rounds only the top two
		// corners by 4 dp.
		drawable.setCornerRadii(new float[] {dpToPx(round[0]),dpToPx(round[0]),dpToPx(round[1]),dpToPx(round[1]),
				dpToPx(round[2]),dpToPx(round[2]),dpToPx(round[3]),dpToPx(round[3])});
		
		if (strokeWidthDP > 0)
			drawable.setStroke(dpToPx(strokeWidthDP), strokeColor);
		
		return drawable;
	}
	
	public void addDivider(LinearLayout layout, int color, float sizeDP, int marginLeftDP, int marginTopDP) {
		View view = new View(this);
		view.setBackgroundColor(color);
		// The divider spans the full width, and its height is sizeDP converted to pixels.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(sizeDP));
		ll.leftMargin = dpToPx(marginLeftDP);
		ll.topMargin = dpToPx(marginTopDP);
		layout.addView(view, ll);
	}
	
	public void addDividerWithRightMargin(LinearLayout layout, int color, float sizeDP, int marginLeftDP, int marginTopDP, int marginRightDP) {
		View view = new View(this);
		view.setBackgroundColor(color);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(sizeDP));
		ll.leftMargin = dpToPx(marginLeftDP);
		ll.topMargin = dpToPx(marginTopDP);
		ll.rightMargin = dpToPx(marginRightDP);
		layout.addView(view, ll);
	}

	/**
	 * Appends a full-width button 39 dp tall, with marginHorDP on both sides, marginTopDP above
	 * and no bottom margin, and returns it so the caller can attach a click handler.
	 */
	public TextView addButton(LinearLayout layout, String text, int marginTopDP, int marginHorDP) {

		TextView tx = TextStyles.createTextView(this, 2, text);
		tx.setGravity(Gravity.CENTER);

		
		// DisplayUtil builds the state drawable from three rounded backgrounds with 2.5 dp
		// corners: the main green, a darker green and grayColor.
		tx.setBackground(DisplayUtil.createStateDrawableWithDisabled(
				createRoundedDrawable(Color.parseColor("#10caa5"), 2.5f),
				createRoundedDrawable(Color.parseColor("#0da284"), 2.5f),
				createRoundedDrawable(ActivityBase.grayColor, 2.5f)
				));
		
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(39));
		ll.setMargins(dpToPx(marginHorDP), dpToPx(marginTopDP), dpToPx(marginHorDP), 0);
		layout.addView(tx ,ll);
		
		return tx;
	}

	public View createDarkTipView(String content) {
		return createTipView(content, 24,
				Color.parseColor("#e5333333"), Color.parseColor("#e5171717"), Color.parseColor("#10caa5"));
	}
	
	public View createBlackTipView(String content) {
		return createTipView(content, 3,
				Color.parseColor("#e5000000"), Color.parseColor("#e5000000"), Color.parseColor("#999999"));
	}
	
	/**
	 * Builds an outer row whose background comes from the two gradient colors, holding a centered
	 * text view 39 dp tall with a transparent fill and a 1 dp stroke in strokeColor.
	 */
	public View createTipView(String content, int textSize, int gradientColor1, int gradientColor2, int strokeColor ) {
		
		LinearLayout shade = new LinearLayout(this);
		shade.setGravity(Gravity.CENTER_VERTICAL);
		shade.setBackground(DisplayUtil.createColorStateDrawableWithDisabled(gradientColor1, gradientColor2, gradientColor1));


		TextView view = TextStyles.createStyledTextView(this, textSize, content, Gravity.CENTER);

		view.setBackground(ActivityBase.createRoundedDrawableWithStroke(Color.TRANSPARENT, 2.5f, strokeColor, 1));
		shade.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(39)));
		// getLayoutParams returns the params object that was just passed to addView, so setting
		// margins on it afterwards still gives the 12 dp side insets.
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
		ll.setMargins(dpToPx(12), 0, dpToPx(12), 0);
		return shade;
	}

	public void addSimpleDivider(LinearLayout layout, int color, float sizeDP) {
		addDivider(layout, color, sizeDP, 0, 0);
	}

	public void showLoading() {
		showLoadingDialog(null);
	}
	
	public boolean isLoadingShowing()
	{
		return dialogShowing;
	}
	
	public boolean hasPages()
	{
		return pageStack.size() > 0;
	}
	
	/**
	 * removeDialog(1) drops the cached dialog, so the next showDialog(1) calls onCreateDialog
	 * again and picks up the new message and mode. Clearing loadingMode means a later
	 * showLoadingDialog gets the compact style unless showFullLoading is used.
	 */
	public void hideLoadingDialog() {
		if (this.dialogShowing) {
			removeDialog(1);
			dialogMessage = null;
			loadingMode = false;
			dialogShowing = false;
		}
	}
	
	public void showLoadingDialog(String message) {
		// onCreateDialog reads dialogMessage, so it must be set before showDialog.
		dialogMessage = message;
		showDialog(1);
		dialogShowing = true;
	}
		
	public void showFullLoading(String message) {
		// Must be set before showLoadingDialog, because onCreateDialog picks the full-screen
		// layout from this flag.
		loadingMode = true;
		showLoadingDialog(message);
	}
	
	public void showDefaultLoading() {
		showFullLoading("努力加载中...");
	}

	private String dialogMessage;
	private boolean loadingMode = false;

	/**
	 * Does nothing here. pushPageAnimated calls it with the new wrapper before the page is added,
	 * so a subclass can put content behind every page.
	 */
	public void addCover(View layout){
		
	}
	boolean dialogShowing = false;
	/**
	 * Set by an animated pop and cleared in finishPageRemoval; popPageIfIdle refuses to pop while
	 * it is true.
	 */
	public boolean animating = false;
	public boolean isAnimating()
	{
		return animating;
	}
	
	public void pushPage(AnimatedPopupView page) {

		pushPageWithDuration(page, 300);
				
	}
	
	
	public void pushPageWithDuration(AnimatedPopupView page, int duration)
	{		
		pushPageAnimated(page, true, duration);
	}
	
	public AnimatedPopupView getTopPage()
	{
		return pageStack.size() > 0 ? pageStack.get(pageStack.size()-1) : null;
	}
	
	/**
	 * The last entry is the top page. Each page's wrapper field holds the RelativeLayout made in
	 * pushPageAnimated until removePageView sets it to null.
	 */
	public ArrayList<AnimatedPopupView> pageStack = new ArrayList<AnimatedPopupView>();

	/**
	 * Holds the duration of the most recent push, and popPage(true) reuses it, so a pop runs with
	 * the last push's duration rather than the popped page's own.
	 */
	int animDuration = 0;
	public void pushPageAnimated(final AnimatedPopupView page, boolean animated, int duration)
	{
		
		hideKeyboardFromFocus();

		// The pending step was posted on the current top page's wrapper; it is cancelled there and
		// run now instead of after its delay.
		if (pendingHideRunnable != null) {
			if (pageStack.size() > 0) {
				getTopPage().wrapper.removeCallbacks(pendingHideRunnable);
				pendingHideRunnable.run();
			}
		}
		pageStack.add(page);
		animDuration = duration;

		RelativeLayout layout = new RelativeLayout(this);
		layout.setOnClickListener(new HongBaoSendClickListener(this,page));
		
		addCover(layout);
		
		layout.addView(page);
		
		// popPage and removePageView reach the container through this field, so it must be set
		// before the page can be popped.
		page.wrapper = layout;
		
		if (animated)
		{
			page.animateIn(animDuration, new DecelerateInterpolator());

			// The cover fades in from the alpha of the page below, so a second page does not first
			// drop the background to fully clear; over an empty stack it fades from 0.
			int startAlpha = 0;
			if (pageStack.size() > 1) {
				AnimatedPopupView prevPage = pageStack.get(pageStack.size() - 2);
				startAlpha = prevPage.getBackgroundAlpha();
			}
			
			ViewAnimations.animateBackgroundColor(startAlpha, page.getBackgroundAlpha(),
					animDuration, new DecelerateInterpolator(), layout, page.getBgColor());
		}
		else 
		{
			
			page.animateIn(0, null);
			// Shifting the alpha into the top byte and adding the RGB value gives ARGB, which
			// matches a bitwise OR only when getBgColor leaves the top byte zero. An alpha of 0x80
			// over 0x000000 gives 0x80000000.
			layout.setBackgroundColor((page.getBackgroundAlpha() << 24) + page.getBgColor());
		}
		
		if (pageStack.size() > 1)
		{
			AnimatedPopupView oldPage = pageStack.get(pageStack.size() - 2);
			oldPage.setEnabled(false);
		}
	}
	
	public void showAlert(String msg) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(msg);
		dialog.setButtons(new String[]{"我知道了"}, new DialogAcceptListener(this, dialog));
		pushPage(dialog);
	}

	public void showAlertWithTitle(String title, String msg) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleAndMessage(title, msg);
		dialog.setButtons(new String[]{"我知道了"},new DialogCancelListener(this, dialog));
		pushPage(dialog);
	}
	
	public void showConfirm(String description) {
		ConfirmDialog dialog = new ConfirmDialog(this);

		
		dialog.setMessage(description);

		dialog.setButtons(new String[]{"取消", "立即开通"}, new BecomeVipDialogListener(this, dialog));

		pushPage(dialog);



	}
	/**
	 * Works on getTopPage(), so pageStack must not be empty.
	 */
	public void popPage(boolean animated)
	{
		final AnimatedPopupView page = getTopPage();
		if (animated)
		{
			// Stays true until finishPageRemoval runs after the delay, which blocks further pops
			// through popPageIfIdle during the fade.
			animating = true;
			page.animateOut(animDuration, new DecelerateInterpolator());
			ViewAnimations.animateBackgroundColor(getTopPage().getBackgroundAlpha(), 0,
					animDuration, new DecelerateInterpolator(), page.wrapper, page.getBgColor());				
			
			pendingHideRunnable = new ItemCheckRunnable(this,page);
			// The extra 10 ms lets the out-animation end before the delayed step runs.
			page.wrapper.postDelayed(pendingHideRunnable, animDuration + 10);
			
			page.wrapper.setEnabled(false);
		}
		else
		{
			page.animateOut(0, null);
			page.setEnabled(true);
			page.wrapper.setEnabled(false);
			// Without animation the page leaves the stack at once, which is what lets the loop in
			// removeAllPages end.
			finishPageRemoval(page);
		}
	}

    /**
     * Detaches the page from its wrapper and the wrapper from its parent, which must be a
     * ViewGroup at this point. The stack removal matches the page by reference.
     */
    void removePageView(AnimatedPopupView page) {
        page.wrapper.removeView(page);
        ViewGroup parent = (ViewGroup)(page.wrapper.getParent());
        parent.removeView(page.wrapper);

        page.wrapper =  null;
        pageStack.remove(page);
    }

    /**
     * Also clears animating and pendingHideRunnable, so a later push or removeAllPages finds no
     * delayed step to run.
     */
    public void finishPageRemoval(AnimatedPopupView page) {
		removePageView(page);
		animating = false;
		pendingHideRunnable = null;
	}

	public void removeAllPages() {
		// A pop still waiting for its delayed step finishes first; the rest go without animation.
		if (pendingHideRunnable != null && pageStack.size() > 0) {
			getTopPage().wrapper.removeCallbacks(pendingHideRunnable);
			pendingHideRunnable.run();
		}
		// Each unanimated pop removes the current top, so the loop ends once the stack is empty.
		while (pageStack.size() > 0)
			popPage(false);
	}

	public void popPageIfIdle()
	{
		if (animating == false)
		{
			popPage(true);
		}
	}


	/**
	 * Non-null only between an animated pop and its removal step.
	 */
	Runnable pendingHideRunnable = null;



	/**
	 * A page below the top is removed at once without animation, but only if it is dismissable;
	 * otherwise the call does nothing. The top page goes through popPageIfIdle and is ignored
	 * while an animation is running.
	 */
	public void removePageFromStack(AnimatedPopupView page) {
		if (page != getTopPage()) {
			if (page.dismissable) {
				page.animateOut(0, null);
				page.setEnabled(true);
				page.wrapper.setEnabled(false);
                removePageView(page);
			}
		}
		else
		{
			popPageIfIdle();
		}
	}
	
	public void showTip(String msg) {
		MessagePopup.showMessage(msg);
	}
	
	public void showNotice(String msg) {
		MessagePopup.showMessage(msg);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
            // While pages are open, back belongs to the top page. If consumeBack returns false,
            // the key is still reported as handled and nothing closes.
            if (pageStack.size() > 0) {
                if (getTopPage().consumeBack()) {
                    popPageIfIdle();
                    // After an animated pop the page stays on top until its delayed removal, so
                    // onPageBack reaches the page that is closing. It is also called when
                    // popPageIfIdle skipped the pop.
                    getTopPage().onPageBack();
                }
            } else if (interceptBack() == false) {

                // Back on the last live activity returns to StartupActivity instead of leaving the
                // app, unless that activity is StartupActivity itself.
                if (activityStack.size() == 1 && (!(this instanceof StartupActivity))) {
                    openActivity(StartupActivity.class);
                    finish();
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }
            }
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
    /**
     * Subclasses return true to take the back key when no page is open; the key is then reported
     * as handled.
     */
    protected boolean interceptBack() {
    	return false;
    }



	protected void onLayoutReady(){}

	public RotateAnimation createSpinAnimation() {
		
		// 3600 degrees over 8000 ms is 10 turns, 450 degrees per second. The end angle equals the
		// start angle, so the linear restart shows no jump.
		RotateAnimation an = new RotateAnimation(0, 360 * 10, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		an.setDuration(8000);
		an.setRepeatCount(Animation.INFINITE);
		an.setInterpolator(new LinearInterpolator());
		an.setRepeatMode(Animation.RESTART);
		return an;
	}
	
	public View createSpinner() {
		View view = new View(this);
		view.setBackgroundResource(R.drawable.loadingcircle);
		view.startAnimation(createSpinAnimation());
		return view;
	}
	

	
	/**
	 * Reached through showDialog(1) only when no cached dialog exists, which is why
	 * hideLoadingDialog removes it. Neither style can be cancelled by the user.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
    	
    	
    	Dialog dialog;
    	
    	
        if (loadingMode) {
        	dialog = createLoadingDialog();
        	
        }
        else
        {
        	LinearLayout ll = new LinearLayout(this);
        	ll.setBackground(createRoundedDrawable(Color.parseColor("#cc000000"), 5));
        	ll.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
        	ll.setGravity(Gravity.CENTER_VERTICAL);
        	
        	View spinner =  createSpinner();
        	ll.addView(spinner, new LinearLayout.LayoutParams(dpToPx(34), dpToPx(34)));
        	
        	// The text is added only for a non-empty message, so showLoading, which passes null,
        	// shows the 34 dp spinner alone.
        	if (dialogMessage != null && dialogMessage.length() > 0) {
        		TextView tx = TextStyles.createTextView(this, 16, dialogMessage);
            	LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	ll2.leftMargin = ActivityBase.dpToPx(15);
            	ll.addView(tx, ll2);
        	}
        	
        	
        	dialog = new Dialog(this, 2131427716);
            dialog.setCancelable(false);
            
            dialog.setContentView(ll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        
        return dialog;
    }
    
    /**
     * Content is sized to the full getScreenSize result, with a 92×74 dp GIF 130 dp from the top
     * and the optional message 16 dp below it.
     */
    protected Dialog createLoadingDialog() {
    	LinearLayout ll = new LinearLayout(this);
    	ll.setGravity(Gravity.CENTER_HORIZONTAL);
    	
    	ll.setOrientation(LinearLayout.VERTICAL);

    	GifView spinner = new GifView(this);
    	spinner.setGifResource(2131230720);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(92), dpToPx(74));
    	lp.topMargin = DisplayUtil.dpToPx(130);
    	ll.addView(spinner, lp);
    	Point screenSize = getScreenSize();
    	if (dialogMessage != null && dialogMessage.length() > 0) {
    		TextView tx = TextStyles.createTextView(this, 25, dialogMessage);

        	LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	
    		ll2.topMargin = dpToPx(16);
    		ll.addView(tx, ll2);
    	}

    	Dialog dialog = new Dialog(this, 2131427717);
        dialog.setCancelable(false);
        
        dialog.setContentView(ll, new LinearLayout.LayoutParams(screenSize.x, screenSize.y));
        
        return dialog;
    }

	public void hideKeyboardFromFocus() {
		hideKeyboard(getCurrentFocus());
	}
	
	/**
	 * A null view, such as getCurrentFocus with nothing focused, is ignored.
	 */
	public void hideKeyboard(View view)
	{
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); 
			
		}
	}
	
	public void showKeyboard(View view)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT); 
	}
	
	/**
	 * Each callback field holds one pending request and is set to null after its result is
	 * delivered, so a second request of the same kind before a result replaces the first.
	 */
	CropCallback photoCallback = null;
	ImagePickCallback pickCallback = null;
	StringListListener multiSelectCallback = null;
	/**
	 * Passed together with photoPath to FileUtils.copyFile once the captured file has data.
	 */
	String pendingName;

	public void takePhoto(String clearname, CropCallback callback) {
		photoCallback = callback;
		this.pendingName = clearname;
		
		// On API 23+ without the camera permission, the request is made with code 100 and this
		// method returns; onRequestPermissionsResult then calls startCamera or reports failure.
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			int hasPermission = checkSelfPermission(Manifest.permission.CAMERA);
			if (hasPermission != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.CAMERA},
			            100);
				return;
			}
		}
		
		startCamera();
		
	}

	void startCamera() {

		// tempDir is set by initStorageDirs in onCreate; the file name is the current time in
		// milliseconds. photoChecks restarts at 0 for each capture.
		photoPath = tempDir + File.separator + System.currentTimeMillis() + ".jpg";
		photoChecks = 0;
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		
		File file = new File(photoPath);
		if (file.exists()) {
			file.delete();
		}

		
		File photo = new File(photoPath);
		
		
		if (!photo.exists()) {
			
			try {
				photo.createNewFile();
				FileUtils.makeReadWritable(photoPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (photo != null && photo.exists()) {
	        if (Build.VERSION.SDK_INT >= 24) {
	            ContentValues contentValues = new ContentValues(1);
	            contentValues.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
	            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
	            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
	        } else {
	        	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
	        }
		intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, true);
		
		// The result arrives in onActivityResult as request code 100, which is separate from the
		// permission request that also uses 100.
		startActivityForResult(intent, 100);
		} else {
			// The empty file could not be created, so the capture fails before the camera starts.
			photoCallback.onFailure();
			photoCallback = null;
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 100:
				// An empty grantResults, as when the request is interrupted, takes the failure
				// branch.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startCamera();
				} else {
					Toast.makeText(this, "请允许使用相机才能拍照", Toast.LENGTH_SHORT).show();
					photoCallback.onFailure();
					photoCallback = null;
				}
				break;
		}
	}
	
	/**
	 * Picks one image or video from MediaStore. If starting the picker throws, for example when no
	 * app handles ACTION_PICK, the callback gets onCancel instead.
	 */
	public void pickMedia(boolean forPhoto, ImagePickCallback callback) {
		pickCallback = callback;
		
		try {
			final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setDataAndType(
					forPhoto ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					: MediaStore.Video.Media.EXTERNAL_CONTENT_URI , forPhoto ? "image/*" : "video/*");
			startActivityForResult(photoPickerIntent, 101);
		}
		catch( Exception ex ) {
			if (pickCallback != null)
				pickCallback.onCancel();
		}
	}
	
	public void pickMultipleImages(boolean showCamera, int photoCount, StringListListener callback) {
		multiSelectCallback = callback;
		
		// The selection comes back in onActivityResult under request code 110 as the select_result
		// string list.
		MultiImageSelectorActivity.a(this, showCamera, photoCount, 110);
	}
	
	
    public static String rootDir, tempDir, imageCacheDir;
    
    /**
     * Becomes true only when imageCacheDir exists afterwards, so if the directories could not be
     * made, the next onCreate tries again.
     */
    static boolean dirsCreated = false;
    public static void ensureDirectory(String dir) {
		File file = new File(dir);
        if(!file.exists()) {
            file.mkdirs();
        }    	
    }
    void initStorageDirs(){
    	if (!dirsCreated) {
	        rootDir = Environment.getExternalStorageDirectory().getPath() + "/JianAiData";
	        tempDir = rootDir +"/temp";
	        imageCacheDir = rootDir +"/imagecache";
	        
			ensureDirectory(rootDir);
			ensureDirectory(tempDir);
			ensureDirectory(imageCacheDir);
	        
	        if (new File(imageCacheDir).exists())
	        	dirsCreated = true;
    	}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes go to super. Among the listed codes, only 110, 100, 101
		// and 102 have handling.
		if (103 == requestCode || 100 == requestCode || 101 == requestCode || 110 == requestCode ||
		102 == requestCode || 104 == requestCode || 200 == requestCode) {

			

			switch (requestCode) {
				
				
			
			
			case 110:
				if (resultCode != RESULT_OK)
					multiSelectCallback.onCancelled();
				else {
					ArrayList<String> files = data.getStringArrayListExtra("select_result");
					
					// The base adds a 0–999 random value to the millisecond time. For a time of
					// 1000 and a random value of 42, the base ends in tmp100042, and the files are
					// tmp1000420.jpg, tmp1000421.jpg and so on.
					String basePath = tempDir + "/tmp" + System.currentTimeMillis() + (int)(Math.random() * 1000);
					
					ArrayList<String> toUpload = new ArrayList<String>(files.size());
					int n = 0;
					for (String file : files) {
						
						String destFile = basePath + n+".jpg";
						++n;
						// Each picked file is compressed into a new temp file with the limits 800
						// and 800, and the output list keeps the order of the selection.
						BitmapUtil.compressImageFile(file, destFile, 800, 800);
						toUpload.add(destFile);
					}
					multiSelectCallback.onStringsReceived(toUpload);
				
				}
				// Cleared after both cancel and success.
				multiSelectCallback = null;
				break;
			case 100:
				if (resultCode != RESULT_OK) {
					photoCallback.onFailure();
					
					// deleteOnExit only schedules deletion for when the VM exits; it does not
					// delete the file now.
					new File(photoPath).deleteOnExit();
					photoCallback = null;
				}
				else
				{
					// The camera can return before the output file is written, so the file length
					// is polled instead of being trusted right away.
					checkPhotoSaved();					
					
				}
				break;
			case 101:
				if (resultCode != RESULT_OK) {
					pickCallback.onCancel();
				}
				else
				{
					pickCallback.onPicked(data.getData());
				}
				pickCallback = null;
				break;
			case 102:
				// Unlike the other cases, this one is guarded against a null callback.
				if (mediaCallback != null) {
					if (resultCode != RESULT_OK) {
						mediaCallback.onFailure();
					}
					else
					{
						mediaCallback.onSuccess();
					}
					mediaCallback = null;
				}
				break;

			default:
				break;
			}

		}
		else {
		
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	MediaCallback mediaCallback = null;
	
	
	String photoPath;
	/**
	 * True while the loading dialog is up for a capture, so it is shown once per wait and hidden
	 * by whichever branch ends the wait.
	 */
	boolean waitingForPicture = false;
	int photoChecks;
	public void checkPhotoSaved() {
		File photo = new File(photoPath);
		
		// A length of 0 means the camera has not written the file yet, since startCamera created
		// it empty. The first ten empty checks schedule a retry, and the eleventh fails.
		if (photo.length() > 0) {
			if (waitingForPicture) {
				hideLoadingDialog();
				waitingForPicture = false;
			}
			FileUtils.copyFile(photoPath, pendingName);
			photoCallback.onSuccess();
			new File(photoPath).deleteOnExit();
			photoCallback = null;
		}
		else if (++photoChecks > 10)
		{
			// The file stayed empty for 10 seconds after the camera returned: the capture failed.
			// The first empty check showed the loading dialog.
			hideLoadingDialog();
			waitingForPicture = false;
			photoCallback.onFailure();
			new File(photoPath).deleteOnExit();
			photoCallback = null;
		}
		else
		{
			// The camera may not have finished writing the file yet; check again shortly
			if (!waitingForPicture) {
				// The loading dialog is shown only on the first empty check and hidden once the
				// file has data or the checks run out.
				showLoading();
				waitingForPicture = true;
			}
			Log.w("onPictureCaptured", "Waiting "  + photoPath);
			// Another check is posted after 1000 ms, up to 10 times.
			this.getWindow().getDecorView().postDelayed(new RefreshRunnable(this), 1000);

		}
	}
	
}
