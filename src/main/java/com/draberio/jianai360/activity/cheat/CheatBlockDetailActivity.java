/*
 * Shows one anti-fraud article whose id comes through the intent extras. start() puts the id under
 * the "id" key, and onCreate reads it back, registers for events and requests the article from
 * CheatManager. The result event either fills the text views created in onSetupContent or shows
 * the error message. showArticle writes into those views, so it depends on content setup having
 * run before the result arrives.
 */
package com.draberio.jianai360.activity.cheat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.CheatArticleItem;
import com.draberio.jianai360.Event.CheatArticleDetailResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DateUtils;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class CheatBlockDetailActivity extends ActivityCommon {

	/**
	 * Stays 0 when the intent has no extras, and that 0 is still sent to CheatArticleDetail.
	 */
	int articleId; 
	
	/**
	 * Packs the id under "id", the key onCreate reads, and starts this activity from the given
	 * context.
	 */
	public static void start(Context activity, int id)
	{
		Intent i = new Intent();
		i.setClass(activity, CheatBlockDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		i.putExtras(bundle);
		activity.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent data = this.getIntent();
		Bundle bundle = data.getExtras();
		if(bundle != null){			
			// Bundle.getInt also yields 0 if the "id" key is missing.
			articleId = bundle.getInt("id");
		}
		
		// Registration comes before the request so the result event has a receiver.
		EventBus.getDefault().register(this);
		
		CheatManager.CheatArticleDetail(articleId);
	}

	@Subscribe
	public void onEventMainThread(CheatArticleDetailResultEvent event) {
		if (event.isSuccess()) {
			showArticle(event.item);
		}else{
			this.showTip(event.GetMsg());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "防骗专区");
	}
	
	/**
	 * Created in onSetupContent and filled by showArticle.
	 */
	TextView titleView, contentView, authorView, timeView, clickView;
	
	public void showArticle(CheatArticleItem item)
	{
		titleView.setText(item.title);
		contentView.setText(item.content);
		timeView.setText(DateUtils.formatDate(item.addTime));
		// Concatenating with an empty string passes text to setText. A bare int would be read by
		// TextView.setText(int) as a string resource id.
		clickView.setText(""+item.click);
		// The admin flag wins over anonymity, and the nickname is shown only when both flags are 0
		// or less. For example, is_admin=1 and anonymous=1 shows the admin label.
		if(item.is_admin>0)
			authorView.setText("管理员");
		else if(item.anonymous>0)
			authorView.setText("匿名用户");
		else
			authorView.setText(item.nickname);
	}

	@Override
	protected void onSetupContent() {
		
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		
		contentLayout.addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The padding values are 12dp at the sides, 15dp on top and 60dp below the content.
		container.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(60));
		
		titleView = TextStyles.createTextView(this, 4, "");
		
		contentView = TextStyles.createTextView(this, 48, "");
		
		authorView = TextStyles.createTextView(this, 47, "");
		
		timeView = TextStyles.createStyledTextView(this, 8, "", 3);
		
		clickView = TextStyles.createTextView(this, 8, "");
		
		container.addView(titleView);
		
		// The row holds the author, the time, an eye icon and the click count, all vertically
		// centred.
		LinearLayout descBar = new LinearLayout(this);
		descBar.setGravity(Gravity.CENTER_VERTICAL);
		
		descBar.addView(authorView);
		// Width 0 with weight 1 gives the time view all the leftover width. This pushes the eye
		// icon and click count to the right edge.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		params.leftMargin = DisplayUtil.dpToPx(12);
		descBar.addView(timeView, params);
		
		View eyeIcon =new View(this);
		eyeIcon.setBackgroundResource(R.drawable.user_eye);
		// The eye icon has a fixed size of 15dp wide by 9dp high.
		descBar.addView(eyeIcon, DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(9));
		
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = DisplayUtil.dpToPx(3);
		descBar.addView(clickView, params);
		
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtil.dpToPx(11);
		params.bottomMargin = DisplayUtil.dpToPx(9);
		container.addView(descBar, params);
		
		container.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

}
