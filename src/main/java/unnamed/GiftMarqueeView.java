/*
 * Scrolls a row of gift broadcasts leftward inside a white bar; each entry reads sender, fixed
 * middle text, receiver, amount and gift name, then an icon. A java.util.Timer fires MarqueeTask
 * every 30ms off the UI thread; the task lowers containerParams.leftMargin by scrollStep and posts
 * MarqueeRunnable, which reapplies the params on the UI thread. setItems binds new data, measures
 * the row and computes scrollLimit, the margin at which a pass ends and restarts from 0 with the
 * end listener called. pause cancels the timer and resume creates a new one, since a cancelled
 * Timer cannot be scheduled again.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.BroadcastGiftItem;
import com.draberio.jianai360.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class GiftMarqueeView extends FrameLayout {

	MainActivity activity;
	LinearLayout container;
	FrameLayout.LayoutParams containerParams;
	
	/**
	 * Makes repeated pause or resume calls no-ops; it is true exactly while the timer is cancelled
	 * and scrollTimer is null.
	 */
	boolean paused = false;
	
	/**
	 * Pixels moved per 30ms tick, about 100 pixels per second.
	 */
	int scrollStep = 3;
	Timer scrollTimer = null;
	
	/**
	 * One instance is reused for every tick's post.
	 */
	Runnable scrollRunnable = new MarqueeRunnable(this);
	
	OnMarqueeEndListener endListener = null;
	
	/**
	 * Measured width of the row: 0 until setItems runs, and the task does not scroll while it is
	 * 0.
	 */
	int contentWidth = 0;
	int scrollLimit = 0;
	
	GiftItemView[] giftItems = null;
	
	public GiftMarqueeView(MainActivity context) {
		super(context);
		activity = context;
		
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		
		this.setBackgroundColor(Color.WHITE);
		this.setPadding(DisplayUtil.dpToPx(12.0f), 0, DisplayUtil.dpToPx(12.0f), 0);
		containerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(30.0f));
		addView(container, containerParams);
		
		// Scrolling starts 30ms after construction and then repeats every 30ms.
		scrollTimer = new Timer();
		scrollTimer.schedule(createScrollTask(), 30, 30);
	}
	
	public void pause() {
		if(paused == false) {
			paused = true;
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}
	
	public void resume() {
		if(paused) {
			paused = false;
			if(scrollTimer == null) {
				scrollTimer = new Timer();
				scrollTimer.schedule(createScrollTask(), 30, 30);
			}
		}
	}
	
	TimerTask createScrollTask() {
		return new MarqueeTask(this);
	}
	
	public void setOnEndListener(OnMarqueeEndListener l) {
		endListener = l;
	}
	
	/**
	 * Item views are built on the first call, and again for an array whose length differs from the
	 * last build.
	 */
	public void setItems(BroadcastGiftItem[] items) {
		// When the count is unchanged the existing views are reused and only the binding below
		// runs.
		if(giftItems == null || giftItems.length != items.length) {
			container.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			
			giftItems = new GiftItemView[items.length];
			for(int i = 0; i < items.length; i++) {
				giftItems[i] = new GiftItemView();
				container.addView(giftItems[i], lp);
			}
		}
		
		for(int i = 0; i < items.length; i++) {
			giftItems[i].bind(items[i]);
		}
		
		// UNSPECIFIED lets the row take its full natural width, so this bar does not clip the
		// measurement.
		container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		contentWidth = container.getMeasuredWidth();
		// This is the negative margin at which the row's right edge meets the bar's inner right
		// edge; 24dp is the left plus right 12dp padding. Example: if the screen is 1080px wide
		// and 24dp is 72px, a 2000px row gives 1080 - 72 - 2000 = -992.
		scrollLimit = activity.getScreenSize().x - DisplayUtil.dpToPx(24.0f) - contentWidth;
		// A row narrower than the bar scrolls out whole before the next round.
		if (scrollLimit > 0)
			scrollLimit = -contentWidth;
			
		// Restarts the scroll from the left edge for the new content.
		containerParams.leftMargin = 0;
		container.setLayoutParams(containerParams);
	}
	
	/**
	 * One broadcast entry; its 28dp right margin on the icon spaces entries apart, and the sender
	 * and receiver texts open profiles when tapped.
	 */
	class GiftItemView extends LinearLayout {
		
		//--礼物信息
		BroadcastGiftItem item;
		
		TextView nickView;
		TextView targetView;
		TextView amountView;
		
		AssetImageView iconView;
		
		public GiftItemView() {
			super(activity);
			this.setOrientation(HORIZONTAL);
			this.setGravity(Gravity.CENTER_VERTICAL);
			
			nickView = TextStyles.createStyledTextView(activity, 73, "", Gravity.CENTER_VERTICAL);
			targetView = TextStyles.createStyledTextView(activity, 73, "", Gravity.CENTER_VERTICAL);
			TextView midView = TextStyles.createStyledTextView(activity, 25, " 送给 ", Gravity.CENTER_VERTICAL);
			amountView = TextStyles.createStyledTextView(activity, 25, "", Gravity.CENTER_VERTICAL);
			
			LayoutParams p1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			addView(nickView, p1);
			addView(midView, p1);
			addView(targetView, p1);
			
			nickView.setSingleLine();
			targetView.setSingleLine();
			amountView.setSingleLine();
			midView.setSingleLine();
			
			addView(amountView, p1);
			
			iconView = new AssetImageView(activity);
			LayoutParams p2 = new LayoutParams(DisplayUtil.dpToPx(20.0f), DisplayUtil.dpToPx(20.0f));
			p2.rightMargin = DisplayUtil.dpToPx(28.0f);
			addView(iconView, p2);
			
			nickView.setOnClickListener(new GiftSenderClickListener(this, GiftMarqueeView.this));
			targetView.setOnClickListener(new GiftTargetClickListener(this, GiftMarqueeView.this));
		}
		
		public void bind(BroadcastGiftItem item) {
			this.item = item;
			
			// When isnm is non-zero, a fixed alias replaces the sender's nickname.
			nickView.setText(item.isnm == 0 ? item.nickName : "神秘人");
			targetView.setText(item.tnickName);
			// item.id must be a valid index into GiftDefinition.gifts.
			amountView.setText(" " + item.num + "个" + GiftDefinition.gifts[item.id].title + " ");
			iconView.setImageAsset(GiftDefinition.getGift90ImagePath(item.id));
		}
	}
	
	public interface OnMarqueeEndListener {
		void onEnd();
	}
}
