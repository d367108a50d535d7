/*
 * Shows a discovery menu with two fixed icon rows and, unless MainApplication.noGame is set, a
 * games section with three entries taken in order from GameLauncher.games. Each game entry goes
 * through createEntryFromConfig, which passes the entry's title, icon and URL to createEntryView.
 * The resulting column opens its link through a DiscoverLinkClickListener. All of the screen is
 * built in onSetupContent; the title bar only shows a heading.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.app.MainApplication;

import unnamed.AssetImageView;
import unnamed.DiscoverLinkClickListener;
import unnamed.DiscoverWeChatClickListener;
import unnamed.DisplayUtil;
import unnamed.GameLauncher;
import unnamed.IconTextRow;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.TopicsClickListener;

public class DiscoverActivity extends ActivityCommon {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onSetupContent() {
		headerLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

		IconTextRow topicsItem = new IconTextRow(this, 2130837714, "话题");
		topicsItem.setOnClickListener(new TopicsClickListener(this));

		IconTextRow wechatItem = new IconTextRow(this, 2130837715, "关注公众号");
		wechatItem.setOnClickListener(new DiscoverWeChatClickListener(this));

		// Both rows share one white vertical container and one 48dp-high params object, with a
		// divider between them.
		LinearLayout discoverLayout = new LinearLayout(this);
		discoverLayout.setOrientation(LinearLayout.VERTICAL);
		discoverLayout.setBackgroundColor(Color.WHITE);
		
		LinearLayout.LayoutParams discoverItemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		
		discoverLayout.addView(topicsItem, discoverItemParams);
		addDivider(discoverLayout, Color.parseColor("#cccccc"), .5f, 52, 0);
		discoverLayout.addView(wechatItem, discoverItemParams);
		contentLayout.addView(discoverLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The whole games section, including its heading and divider, is skipped when noGame is
		// true.
		if(!MainApplication.noGame){
			TextView gameTitle = TextStyles.createStyledTextView(this,
					12, "游戏", 19);
			gameTitle.setBackgroundColor(Color.WHITE);
			gameTitle.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);

			LinearLayout.LayoutParams gameTitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
			gameTitleParams.topMargin = DisplayUtil.dpToPx(12);
			contentLayout.addView(gameTitle, gameTitleParams);
			addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), .5f);

			LinearLayout games = new LinearLayout(this);
			games.setBackgroundColor(Color.WHITE);
			games.setOrientation(LinearLayout.HORIZONTAL);
			contentLayout.addView(games, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// pad is half of the screen width left after subtracting 249dp; it becomes both side
			// margins of the middle entry to spread the three entries. For example, on a
			// 1080px-wide screen where 249dp is 747px, pad is (1080 − 747) / 2 = 166 after integer
			// division. A screen narrower than 249dp gives a negative margin.
			int pad = (getScreenSize().x - DisplayUtil.dpToPx(270 - 21)) / 2;
			games.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);

			// GameLauncher.games needs at least three entries, since indexes 0 to 2 are read
			// directly.
			LinearLayout sms_game = createEntryFromConfig(GameLauncher.games[0]);
			LinearLayout feibo = createEntryFromConfig(GameLauncher.games[1]);
			LinearLayout turntable_view = createEntryFromConfig(GameLauncher.games[2]);

			LinearLayout.LayoutParams itemParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			itemParams2.rightMargin = pad;
			itemParams2.leftMargin = pad;
			// Only the middle entry gets the pad margins; the outer two use plain wrap-content
			// params.
			games.addView(sms_game, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			games.addView(feibo, itemParams2);
			games.addView(turntable_view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Adapts a launcher entry to createEntryView by passing its title, icon resource and URL.
	 */
	LinearLayout createEntryFromConfig(GameLauncher.GameEntry game){
		return createEntryView(game.title, game.iconResId, game.url);
	}

	/**
	 * Builds a vertical, horizontally centred column: a 75dp square image with 15dp above and 8dp
	 * below, then the label with a 13dp bottom margin. The whole column is the click target, and
	 * its listener receives the label text along with the link.
	 */
	LinearLayout createEntryView(String text, int drawableID, String link){
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);

		AssetImageView imageView = new AssetImageView(this, drawableID);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(75), DisplayUtil.dpToPx(75));
		itemParams.topMargin = DisplayUtil.dpToPx(15);
		itemParams.bottomMargin = DisplayUtil.dpToPx(8);
		layout.addView(imageView, itemParams);

		TextView textView = TextStyles.createTextView(this, 4, text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.bottomMargin = DisplayUtil.dpToPx(13);
		layout.addView(textView, params);
		layout.setOnClickListener(new DiscoverLinkClickListener(this, text, link));
		return layout;
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "发现");
	}

}
