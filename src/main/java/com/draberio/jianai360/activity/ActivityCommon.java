package com.draberio.jianai360.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.LayoutHelper;
import unnamed.ListLoader;
import unnamed.ScrollStateListener;

/**
 * Standard screen: a 44dp title bar, a header, the body and a footer and bottom bar, all in one
 * column over rootLayout. The body holds contentLayout, scrolling unless restoreContentView puts
 * it there directly. Hooks run in the order onInitViews, onSetupTitleBar, onBindData,
 * onSetupContent; onLayoutReady follows the first layout pass.
 */
public class ActivityCommon extends ActivityBase {

	public RelativeLayout rootLayout;
	public LinearLayout titleBar;
	public LinearLayout headerLayout;
	public LinearLayout contentLayout;
	public LinearLayout footerLayout;
	public LinearLayout bottomLayout;
	public ScrollView scrollView;
	public ListLoader<ScrollView> refreshView;
	public int dividerColor = grayColor;
	FrameLayout bodyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepareLayout();

		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(column, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		titleBar = new LinearLayout(this);
		column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));
		headerLayout = addSection(column);
		bodyLayout = new FrameLayout(this);
		column.addView(bodyLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		footerLayout = addSection(column);
		bottomLayout = addSection(column);

		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		scrollView = new ScrollView(this);
		scrollView.setFillViewport(true);
		attachContentView();

		setContentView(rootLayout);

		onInitViews();
		onSetupTitleBar();
		onBindData();
		onSetupContent();

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				onLayoutReady();
			}
		});
	}

	LinearLayout addSection(LinearLayout column) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		column.addView(layout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	/**
	 * Runs before the layout is built and set as content view, so window features may be
	 * requested here.
	 */
	protected void prepareLayout() {
		setStatusBarColor(statusBarColor);
	}

	protected void onInitViews() {
	}

	protected void onSetupTitleBar() {
	}

	protected void onBindData() {
	}

	protected void onSetupContent() {
	}

	/**
	 * Called when a pull-down refresh starts; subclasses request their data here.
	 */
	public void onDataRefresh() {
	}

	@Override
	public View getContentView() {
		return rootLayout;
	}

	@Override
	public void addCover(View view) {
		rootLayout.addView(view, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	void detachContentView() {
		ViewGroup parent = (ViewGroup) contentLayout.getParent();
		if (parent != null)
			parent.removeView(contentLayout);
		bodyLayout.removeAllViews();
	}

	/**
	 * Puts contentLayout straight into the body, filling it without scrolling, for lists and
	 * views that size themselves to the screen. Its children stay.
	 */
	public void restoreContentView() {
		detachContentView();
		bodyLayout.addView(contentLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Puts contentLayout back into the scroll view, or the pull-to-refresh view once one is set up.
	 */
	public void attachContentView() {
		detachContentView();
		scrollView.addView(contentLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		bodyLayout.addView(refreshView != null ? refreshView : scrollView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Wraps the content in a pull-to-refresh scroll view; a pull or refreshData calls
	 * onDataRefresh, and the subclass ends it with stopRefresh.
	 */
	public void setupRefreshView() {
		detachContentView();
		scrollView = new ScrollView(this);
		scrollView.setFillViewport(true);
		refreshView = new ListLoader<ScrollView>(this, scrollView);
		refreshView.setOnRefreshListener(new ScrollStateListener(this));
		attachContentView();
	}

	public void refreshData() {
		if (refreshView != null)
			refreshView.refresh(true, 0L);
		else
			onDataRefresh();
	}

	public void stopRefresh() {
		if (refreshView != null)
			refreshView.finishPullDownRefresh();
	}

	public void scrollToTop() {
		scrollView.scrollTo(0, 0);
	}

	public TextView addDefaultTitleButton(String title, String buttonText) {
		return addTitleButton(title, buttonText, 56);
	}

	/**
	 * Shows the standard title bar with one text button at its right, widthDp wide.
	 */
	public TextView addTitleButton(String title, String buttonText, int widthDp) {
		TextView button = LayoutHelper.createStyledText(this, buttonText);
		button.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(widthDp), dpToPx(44)));
		LayoutHelper.showMessageWithViews(this, titleBar, title, new View[]{button});
		return button;
	}

	public TextView addContentButton(String text, int marginTopDp) {
		return addButton(contentLayout, text, marginTopDp, 12);
	}
}
