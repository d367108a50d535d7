/*
 * Shows a dimmed full-screen guide over an activity: the constructor snapshots the current
 * content, builds one FrameLayout per step and shows the first. Callers then add highlighted crops
 * of the snapshot or images to pages and place the step button with centerGuide or
 * alignGuideBottom. Multi-page guides advance through GuideStepClickListener on each step image,
 * and single-page guides close by body tap or cancel. The shown close listeners each restore the
 * status bar color kept in themeColor and call the dismiss listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class PageGuiderDialog extends AnimatedPopupView {
	public interface OnDismissListener {
		void onDismiss();
	}
	
	/**
	 * Step image resources for two- and three-step guides; the three-image set is used only when
	 * stepCount is 3.
	 */
	final static int[] guideImagesTwo = {2130837759, 2130837760};
	final static int[] guideImagesThree = {2130837761, 2130837762, 2130837763};
	
	/**
	 * Snapshot of the activity content taken in the constructor; addHighlightArea crops from it,
	 * so highlight rectangles must lie within screenSize.
	 */
	Bitmap screenshot;
	
	ActivityBase activity;
	OnDismissListener dismissListener = null;
	
	FrameLayout.LayoutParams buttonParams;
	
	int themeColor;
	public Point screenSize;
	public FrameLayout pages[];
	public int padding = DisplayUtil.dpToPx(1.5f);
	
	@SuppressWarnings("deprecation")
	public PageGuiderDialog(ActivityBase parentActivity, int stepCount) 
	{
		super(parentActivity);
		setCancelOnBackKey(stepCount == 1);	// ignore back key for multipage guider
		// Outside taps follow the same rule as the back key, so a multi-page guide closes only
		// through its last step image.
		setCancelOnOutArea(stepCount == 1);
		
		activity = parentActivity;
		
		int[] images;
		themeColor = parentActivity.statusBarColor;
		// Darkens the status bar to match the mask: each channel is scaled by (255 - 178) / 255,
		// so a red of 200 becomes 200 * 77 / 255 = 60 with integer division.
		parentActivity.setStatusBarColor(Color.rgb(
					Color.red(themeColor) * (255 - getBackgroundAlpha()) / 255, 
					Color.green(themeColor) * (255 - getBackgroundAlpha()) / 255, 
					Color.blue(themeColor) * (255 - getBackgroundAlpha()) / 255));
		
		// Multi-page counts other than 3 get the two-image set, which the loop below indexes by
		// step, so a multi-page guide needs 2 or 3 steps.
		if (stepCount == 3) {
			images = guideImagesThree;
		} else {
			images = guideImagesTwo;
		}
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//make separate pages
		pages = new FrameLayout[stepCount];		
		// 127 by 42.5 dp step button, shared by every page so centerGuide and alignGuideBottom
		// move it on all pages; its margins stay 0 until one of them runs.
		buttonParams = new FrameLayout.LayoutParams(
				DisplayUtil.dpToPx(127), DisplayUtil.dpToPx(42.5f));
		
		for (int i = 0; i < stepCount; i++) {
			pages[i] = new FrameLayout(parentActivity);
			pages[i].setLayoutParams(layoutParams);
			
			if (stepCount > 1) { // ignore guide image for help guider
				AssetImageView image = new AssetImageView(parentActivity, images[i]);
				pages[i].addView(image, buttonParams);
				image.setOnClickListener(new GuideStepClickListener(this, i, stepCount, parentActivity));
			}
		}
		
		captureScreen(parentActivity);
		showPage(0);
		
		// close dialog on clicking close view
		if (stepCount == 1) {
			setCancelListener(new GuideCancelListener(this, parentActivity));
			setOnClickListener(new GuideBodyClickListener(this, parentActivity));
		}
	}
	
	public void setDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}
	
	void captureScreen(ActivityBase parentActivity) {
		View root = parentActivity.getContentView();
		screenSize = new Point(root.getWidth(), root.getHeight());
		// A side of 100 pixels or less is only logged and capture goes on; a side of 0 makes
		// createBitmap throw.
		if (screenSize.x <= 100 || screenSize.y <= 100) {
			Log.e("PageGuiderDialog", "Wrong time");
		}
		
		root.layout(0, 0, screenSize.x, screenSize.y);
		screenshot = Bitmap.createBitmap(
				screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screenshot));
	}
	
	/**
	 * Copies the rect region of the snapshot into a rounded view framed by a dashed white border
	 * that is padding wider on each side; a 100 by 40 rect at (20, 30) with padding 3 gives a 106
	 * by 46 frame at (17, 27).
	 */
	@SuppressWarnings("deprecation")
	public void addHighlightArea(int page, FrameLayout.LayoutParams rect) {
		RelativeLayout border = new RelativeLayout(activity);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				rect.width + padding * 2, rect.height + padding * 2);
		param.leftMargin = rect.leftMargin - padding;
		param.topMargin = rect.topMargin - padding;
		
		GradientDrawable borderDrawable = new GradientDrawable();
		borderDrawable.setShape(GradientDrawable.RECTANGLE);
		borderDrawable.setCornerRadius(DisplayUtil.dpToPxFloat(5.0f));
		
		borderDrawable.setStroke(padding, Color.WHITE,
				DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(4));
				
		border.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		border.setBackground(borderDrawable);
		
		addViewToPage(page, border, param);
		
		// The rect must fit inside the snapshot, since createBitmap throws for a crop with a
		// negative margin or one that reaches past screenSize.
		Bitmap bitmap = Bitmap.createBitmap(
				screenshot, rect.leftMargin, rect.topMargin, rect.width, rect.height);
		
		// clip into rounded bitmap
		Bitmap rounded = BitmapShaper.roundedRect( bitmap,
				bitmap.getWidth(), bitmap.getHeight(), DisplayUtil.dpToPxFloat(5.0f));
		// The intermediate crop is recycled straight after rounding, so roundedRect must return a
		// separate bitmap.
		bitmap.recycle();
		
		// show the bitmap view
		View bmView = new View(activity);
		bmView.setBackground(new BitmapDrawable(rounded));

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				rect.width, rect.height);
		// Centering leaves a padding-wide margin, so the crop lines up with its place on screen.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		border.addView(bmView, lp);
	}
	
	public void addImageAt(int page, int resId,
			FrameLayout.LayoutParams position) {
		addViewToPage(page, new AssetImageView(activity, resId), position);
	}
	
	public void addViewToPage(int page, View view, FrameLayout.LayoutParams param) {
		pages[page].addView(view, param);
	}
	
	// make one page visible
	void showPage(int page) {
		removeAllViews();
		addView(pages[page]);
	}
	
	/**
	 * Centers the shared step button; a 1080-pixel screen width and a 381-pixel button give
	 * leftMargin (1080 - 381) / 2 = 349.
	 */
	public void centerGuide() {
		buttonParams.leftMargin = (screenSize.x - buttonParams.width) / 2;
		buttonParams.topMargin = (screenSize.y - buttonParams.height) / 2;
		requestLayout();
	}
	
	public void alignGuideBottom(int pad) {
		buttonParams.leftMargin = (screenSize.x - buttonParams.width) / 2;
		buttonParams.topMargin = screenSize.y - buttonParams.height - DisplayUtil.dpToPx(pad);
		requestLayout();
	}

	// align mask view to the whole screen
	@Override
	public RelativeLayout.LayoutParams createLayoutParams() {
		return new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public int getBackgroundAlpha() {
		return 178;
	}
}
