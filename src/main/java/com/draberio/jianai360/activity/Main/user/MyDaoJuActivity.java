/*
 * Shows the signed-in user's owned items as a two-column grid of tiles, each with an image, a
 * title and a count, and rebuilds that grid whenever a list result arrives. Each onResume asks
 * GiftManager for the list, and the answer comes back later as a GiftMineListResultEvent delivered
 * through EventBus. The activity is subscribed only between onCreate and onDestroy. A successful
 * result replaces whatever grid or empty hint the previous result added, while a failed one keeps
 * the old views and only shows the message. Unless MainApplication.noGame is set, content setup
 * also adds an intro block with three game buttons.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.GiftItem;
import com.draberio.jianai360.Event.GiftMineListResultEvent;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.app.MainApplication;

import unnamed.EmptyHintView;
import unnamed.AssetImageView;
import unnamed.FormLayout;
import unnamed.GameLauncher;
import unnamed.GiftDefinition;
import unnamed.LayoutHelper;
import unnamed.MyDaoJuLinkClickListener;
import unnamed.SpannableTextBuilder;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDaoJuActivity extends ActivityCommon {

	/**
	 * Cleared after the first request, so later resumes reload the list without showing the
	 * loading dialog.
	 */
	boolean firstLoad = true;
	/**
	 * emptyView and giftGrid hold whatever the last successful result added, and at most one of
	 * them is non-null. They are kept so the next result can remove them before adding new
	 * content; both are null before the first result.
	 */
	EmptyHintView emptyView = null;
	FormLayout giftGrid = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with EventBus.getDefault().unregister(this) in onDestroy; onEventMainThread below is only reached
		// between the two calls.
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
		// Reloads on every resume, not only on creation, so the grid picks up changes made while
		// the activity was in the background.
		loadGifts();
	}
	
	void loadGifts() {
		// This only starts the request; the list arrives later in onEventMainThread.
		GiftManager.GiftMineList();
		if(firstLoad) {
			showDefaultLoading();
			firstLoad = false;
		}
	}
	
	@Subscribe
	public void onEventMainThread(GiftMineListResultEvent event) {
		// Runs on every result, success or failure, including reloads where no dialog was shown.
		hideLoadingDialog();
		if(event.isSuccess()) {
			if(emptyView != null) {
				contentLayout.removeView(emptyView);
				emptyView = null;
			}
			if(giftGrid != null) {
				contentLayout.removeView(giftGrid);
				giftGrid = null;
			}
			// A null items array and a zero-length one are treated alike: both show the hint view
			// instead of a grid.
			if(event.items == null || event.items.length == 0) {
				emptyView = new EmptyHintView(this, "暂无数据");
				contentLayout.addView(emptyView);
			} else {
				giftGrid = new FormLayout(MyDaoJuActivity.this);
				giftGrid.setPadding(DisplayUtil.dpToPx(7), DisplayUtil.dpToPx(7), 0, DisplayUtil.dpToPx(20));
				contentLayout.addView(giftGrid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				// two cells per row
				FormLayout.FormLayoutParams params = new FormLayout.FormLayoutParams((this.getScreenSize().x - DisplayUtil.dpToPx(7 * 2 + 10 * 2)) / 2, DisplayUtil.dpToPx(120));
				// The 34dp subtracted from the screen width is 14dp plus 20dp; the 20dp matches
				// the 5dp margin on both sides of two cells. For example, on a 1080px-wide screen
				// where dpToPx(34) is 102px, each cell is (1080 - 102) / 2 = 489px wide and 120dp
				// tall.
				int spaceDp = 5;
				// The same params object is passed for every tile, so all tiles get the same size
				// and margins.
				params.bottomMargin = params.topMargin = params.rightMargin = params.leftMargin = DisplayUtil.dpToPx(spaceDp);
				
				int count = 0;
				for(GiftItem giftItem: event.items) {
					GiftView giftView = new GiftView(MyDaoJuActivity.this, GiftDefinition.getGift90ImagePath(giftItem.id), GiftDefinition.getTitle(giftItem.id), giftItem.num);
					giftGrid.addView(giftView, params);
					count += giftItem.num;
				}
			}
		} else {
			// On failure the previous grid or hint stays on screen; only the message is shown.
			showTip(event.GetMsg());
		}
	}
	
	@Override
	protected void onSetupContent() {
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		// With noGame set, the page shows only the item list, with no game intro.
		if(!MainApplication.noGame)
			buildIntro();
	}
	
	/**
	 * Builds a button from the entry's title and url through createItemButton.
	 */
	TextView createButtonFor(GameLauncher.GameEntry entry) {
		return createItemButton(entry.title, entry.url);
	}
	
	TextView createItemButton(String title, String url) {
		TextView button1 = TextStyles.createStyledTextView(MyDaoJuActivity.this, 0x19, title, 0x11);
		button1.setBackground(DisplayUtil.createStateDrawableWithDisabled(
				createRoundedDrawableWithStroke(Color.WHITE, 17, Color.parseColor("#10caa5"), 1),
				createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 17, Color.parseColor("#10caa5"), 1),
				null
				));
		// A width of 0 with weight 1 makes the buttons in one row split its width equally.
		button1.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(34), 1));
		
		button1.setOnClickListener(new MyDaoJuLinkClickListener(MyDaoJuActivity.this, title, url));
		
		return button1;
	}
	
	/**
	 * Builds a white block with a hint line and one horizontal row of buttons for the first three
	 * GameLauncher.games entries. The array must hold at least three entries, or the indexing
	 * below throws ArrayIndexOutOfBoundsException.
	 */
	void buildIntro() {
		LinearLayout linearLayout = new LinearLayout(MyDaoJuActivity.this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		contentLayout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView textView = TextStyles.createStyledTextView(this, 0x19, "您可以通过玩游戏来获得道具(即礼物)", 1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = params.bottomMargin = DisplayUtil.dpToPx(10);
		linearLayout.addView(textView, params);
		
		LinearLayout layout = new LinearLayout(MyDaoJuActivity.this);
		layout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
		linearLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		layout.addView(createButtonFor(GameLauncher.games[0]));
		layout.addView(createButtonFor(GameLauncher.games[1]));
		layout.addView(createButtonFor(GameLauncher.games[2]));
		
		// Gives only the middle button (index 1) 14.5dp side margins, spacing it from the outer
		// two. This changes the params object that createItemButton set on that button.
		LinearLayout.LayoutParams params1 = ((LinearLayout.LayoutParams) layout.getChildAt(1).getLayoutParams());
		params1.leftMargin = params1.rightMargin = DisplayUtil.dpToPx(14.5f);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, this.titleBar, "我的道具");
	}
	
	/**
	 * Tile for one owned item: a 45dp image, the title, then a count line built from two coloured
	 * parts. For example, a num of 3 makes the count part read "3个".
	 */
	class GiftView extends LinearLayout {
		public GiftView(ActivityBase context, String imageName, String name, int num) {
			super(context);
			LinearLayout.LayoutParams params;

			this.setOrientation(LinearLayout.VERTICAL);
			this.setGravity(Gravity.CENTER_HORIZONTAL);
			this.setBackground(ActivityBase.createRoundedDrawableWithStroke(-1, 0, Color.parseColor("#10caa5"), 0.5f));
			
			AssetImageView imageView = new AssetImageView(context, imageName);
			params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(45), DisplayUtil.dpToPx(45));
			params.topMargin = DisplayUtil.dpToPx(19);
			params.bottomMargin = DisplayUtil.dpToPx(3);
			this.addView(imageView, params);
			
			this.addView(TextStyles.createTextView(context, 0xa, name), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			SpannableTextBuilder textBuilder = (new SpannableTextBuilder(context));
			textBuilder.appendColored("数量: ", 0xa).appendColored(num + "个", 0xf).applyToView();
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = DisplayUtil.dpToPx(3);
			this.addView(textBuilder.textView, params);
		}
	}
}
