/*
 * Lays out the signed-in user's badges as a two-column grid of white tiles, built once in
 * onSetupContent from UserMgr.currentUser.huiZhangItems. Each tile shows a corner marker chosen by
 * isForEver, the title, an image from getRes, the description broken after a keyword, and a status
 * pill whose text and colour depend on islight. Nothing rebuilds the grid later, so it shows the
 * list as it was when the content was set up.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HuiZhangItem;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AssetImageView;
import unnamed.FormLayout;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class MyHuiZhangActivity extends ActivityCommon {

	FormLayout badgeGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, this.titleBar, "我的徽章");
	}
	
	@Override
	protected void onSetupContent() {
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		badgeGrid = new FormLayout(this);
		contentLayout.addView(badgeGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		badgeGrid.setPadding(DisplayUtil.dpToPx(7), DisplayUtil.dpToPx(7), 0, DisplayUtil.dpToPx(10));

		// two cells per row
		FormLayout.FormLayoutParams params = new FormLayout.FormLayoutParams((this.getScreenSize().x - DisplayUtil.dpToPx(7 * 2 + 10 * 2))
				/ 2, DisplayUtil.dpToPx(147));
		// The cell width follows the same formula as a two-column grid: for example, (1080 - 102)
		// / 2 = 489px on a 1080px screen where dpToPx(34) is 102px. The height is fixed at 147dp.
		int spaceDp = 5;
		params.bottomMargin = params.topMargin = params.rightMargin = params.leftMargin = DisplayUtil.dpToPx(spaceDp);

		// currentUser and its huiZhangItems must be non-null here, or this loop throws
		// NullPointerException. An empty list leaves the grid empty, with no hint.
		for(HuiZhangItem huiZhangItem: UserMgr.currentUser.huiZhangItems) {
			HuiZhangView huiZhangView = new HuiZhangView(this, huiZhangItem);
			badgeGrid.addView(huiZhangView, params);
		}
	}
	
	class HuiZhangView extends RelativeLayout {

		/**
		 * Shadows the activity's contentLayout inside this inner class, so the tile's child views
		 * below go into this column rather than into the page.
		 */
		LinearLayout contentLayout;
		
		public HuiZhangView(ActivityBase context, HuiZhangItem huiZhangItem) {
			super(context);
			this.setBackgroundColor(Color.WHITE);
			
			contentLayout = new LinearLayout(context);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			this.addView(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			this.setBackgroundColor(Color.WHITE);
			
			// A badge where isForEver is true gets one corner marker; every other badge gets the
			// weekly variant.
			AssetImageView imageView = new AssetImageView(context, huiZhangItem.isForEver() ? R.drawable.huizhang_bg_wach : R.drawable.huizhang_bg_wach_week);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(34), DisplayUtil.dpToPx(32));
			// Pins the image to the top-right corner.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			this.addView(imageView, params);
			
			// islight > 0 counts as lit and picks style 0x22 here and the green pill below. Zero
			// or a negative value picks 0x16 and the grey pill.
			TextView textView = TextStyles.createTextView(context, huiZhangItem.islight > 0 ? 0x22 : 0x16, huiZhangItem.title);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.topMargin = DisplayUtil.dpToPx(10);
			params2.bottomMargin = DisplayUtil.dpToPx(7);
			contentLayout.addView(textView, params2);
			
			AssetImageView imageView2 = new AssetImageView(context, huiZhangItem.getRes());
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(33), DisplayUtil.dpToPx(33));
			params3.bottomMargin = DisplayUtil.dpToPx(7);
			contentLayout.addView(imageView2, params3);

			// break the description after "送出" / "收到" so it wraps onto two lines
			int pos = huiZhangItem.con.indexOf("送出");
			// Also falls back to the second keyword when the first one sits at index 0, because
			// breaking there would leave an empty first line.
			if(pos <= 0)
				pos = huiZhangItem.con.indexOf("收到");
			String text;
			// A position of 0 or -1 (not found) leaves the text unbroken. pos + 2 keeps the
			// two-character keyword on the first line, so "ab送出cd" gives pos 2 and "ab送出\ncd".
			if(pos > 0)
				text = huiZhangItem.con.substring(0, pos + 2) + "\n" + huiZhangItem.con.substring(pos + 2);
			else
				text = huiZhangItem.con;
			
			TextView textView2 = TextStyles.createStyledTextView(context, 0xa, text, 1);
			LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params4.bottomMargin = DisplayUtil.dpToPx(7);
			contentLayout.addView(textView2, params4);
			
			TextView textView3 = TextStyles.createStyledTextView(context, 0x1e, huiZhangItem.islight > 0 ? "已点亮" : "未获得", 0x11);
			// Uses the same islight test as the title, so the pill colour always matches the title
			// style.
			textView3.setBackground(ActivityBase.createRoundedDrawable(huiZhangItem.islight > 0 ? Color.parseColor("#10caa5") : Color.parseColor("#999999"), 11));
			LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(22));
			contentLayout.addView(textView3, params5);
		}
	}

}
