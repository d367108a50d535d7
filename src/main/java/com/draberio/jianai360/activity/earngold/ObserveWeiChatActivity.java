/*
 * Shows a hint, a QR code image and a button that opens a follow guide. All three are built by the
 * static populateLayout, which can fill any LinearLayout given an ActivityBase. onSetupContent
 * makes the header white and fills the content layout with it.
 */
package com.draberio.jianai360.activity.earngold;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.ObserveWeiChatGuideListener;
import unnamed.TextStyles;

/**
 * @desc 关注公众号
 */
public class ObserveWeiChatActivity extends ActivityCommon {
	@Override
	protected void onCreate(Bundle saved) {
		super.onCreate(saved);
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "关注示例公众号");;
	}
	
	@Override
	protected void onSetupContent() {
		headerLayout.setBackgroundColor(Color.WHITE);
		populateLayout(this, contentLayout);;
	}
	
	/**
	 * params is reassigned to a new LayoutParams before every addView, so margins set for one view
	 * never carry over to the next.
	 */
	public static void populateLayout(ActivityBase context, LinearLayout ll) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtil.dpToPx(24);
		TextView hint = TextStyles.createStyledTextView(context, 48, "微信公众号里搜索【示例网服务号】\n或扫描下方二维码即可关注", TextView.TEXT_ALIGNMENT_GRAVITY);
		ll.addView(hint, params);
		
		View weichatImg = new View(context);
		// The drawable is set as the background of a fixed 173dp square view, so it is scaled to
		// that size.
		weichatImg.setBackgroundResource(R.drawable.weichatqrcode);
		params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(173), DisplayUtil.dpToPx(173));
		params.topMargin = DisplayUtil.dpToPx(15);
		params.bottomMargin = DisplayUtil.dpToPx(20);
		ll.addView(weichatImg, params);
		
		TextView buttonView = TextStyles.createStyledTextView(context, 27, "查看详细关注方法", Gravity.CENTER);
		// The third argument is null, so no separate drawable is given for the disabled state.
		Drawable stateListDrawable = DisplayUtil.createStateDrawableWithDisabled(
				ActivityBase.createRoundedDrawableWithStroke(Color.TRANSPARENT, 12.5f, Color.parseColor("#ff3333"), 1),
				ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 12.5f, Color.parseColor("#ff3333"), 1),
				null);
		buttonView.setBackground(stateListDrawable);
		params = new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(128.5f), DisplayUtil.dpToPx(25));
		params.bottomMargin = (DisplayUtil.dpToPx(20));
		ll.addView(buttonView, params);
		
		// The listener is built with the passed-in context rather than this activity, so it works
		// wherever populateLayout is called.
		buttonView.setOnClickListener(
				new ObserveWeiChatGuideListener(context));
	}
}
