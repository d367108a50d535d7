/*
 * A tab page that hosts the HongBao list beneath a dismissible notice bar, under a header with a
 * title and a badge-bearing button. initBody builds the bar hidden, initHeader builds the header,
 * and the list is created lazily on the first onPageSelected, with its count listener driving
 * updateRedCount. onRefresh reads the unread count from UserMgr, toggles the header badge and
 * passes the count to setRedCount. setLoaded schedules a one-time guide overlay through
 * ShowPanelRunnable, tracked by panelShown and a stored preference flag.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsManActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsWomanActivity;
import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;

public class HongBaoPanel extends TabPageView {

	BadgeTextView myHongBaosView;
	HongBaoListFragment listView = null;
	LinearLayout containerLayout;
	LinearLayout redPanelLayout;
	TextView noticeText;
	int redCount = 0;
	boolean panelShown = false;

	public HongBaoPanel(ActivityBase act) {
		super(act);
	}

	@Override
	public void onPageSelected() {
		super.onPageSelected();
		// Creating the list only once keeps repeated tab selections from adding duplicate lists.
		if (listView == null) {
			listView = new HongBaoListFragment(activity,
					new HongBaoListFragment.OnCountListener() {
						@Override
						public void onCountChanged(int unreadCount) {
							updateRedCount(unreadCount);
						}
					});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0);
			lp.weight = 1;
			bottomContainer.addView(listView, lp);
		}
	}

	/**
	 * A positive count reveals the bar, but a count of 0 never hides it here; the text is updated
	 * either way and its wording depends on whether the user's sex is 1.
	 */
	void updateRedCount(int count) {
		redCount = count;
		if (count > 0) {
			redPanelLayout.setVisibility(View.VISIBLE);
		}

		if (UserMgr.currentUser.sex == 1) {
			noticeText.setText("共有" + count + "位神秘女士向您推荐自己 >");
		} else {
			noticeText.setText("共有" + count + "位会员为您准备了价值不等的红包 >");
		}
		onRefresh();
	}

	/**
	 * Ends with onRefresh, which dereferences myHongBaosView, so initHeader must already have run.
	 */
	@Override
	protected void initBody(final ActivityBase activity) {
		bottomContainer.setBackgroundColor(Color.parseColor("#f0f0f0"));
		containerLayout = new LinearLayout(activity);
		containerLayout.setPadding(0, DisplayUtil.dpToPx(3), 0, DisplayUtil.dpToPx(3));
		bottomContainer.addView(containerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		redPanelLayout = new LinearLayout(activity);
		redPanelLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(34));
		params.setMargins(DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(3));
		containerLayout.addView(redPanelLayout, params);
		redPanelLayout.setBackground(ActivityBase.createRoundedDrawable(
				Color.parseColor("#6086cc"), 17));
		redPanelLayout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

		noticeText = TextStyles.createStyledTextView(activity, 30, "", 16);
		noticeText.setSingleLine(true);
		params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		redPanelLayout.addView(noticeText, params);

		View view = new View(activity);
		view.setBackground(DisplayUtil
				.createResStateDrawable(R.drawable.p_nyz_z_0,
						R.drawable.p_nyz_z_1));
		view = ActionButtonWrapper.wrap(view, 14, 14);
		params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(38), LinearLayout.LayoutParams.MATCH_PARENT);
		redPanelLayout.addView(view, params);
		// The close button hides only the bar; tapping the bar itself opens the notifications
		// screen for the user's sex and then hides the bar.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redPanelLayout.setVisibility(View.GONE);
			}
		});
		redPanelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserMgr.currentUser.sex == 1) {
					activity.openActivity(HongBaoNotificationsManActivity.class);
				} else {
					activity.openActivity(HongBaoNotificationsWomanActivity.class);
				}
				redPanelLayout.setVisibility(View.GONE);
			}
		});
		redPanelLayout.setVisibility(View.GONE);
		redCount = 0;
		onRefresh();
	}

	@Override
	protected void initHeader(final ActivityBase activity) {
		TextView title = TextStyles.createStyledTextView(activity, 1, "红包", 16);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		header.addView(title, params);

		myHongBaosView = new BadgeTextView(activity, 2, "我的红包");
		myHongBaosView.setBackground(DisplayUtil.createColorStateDrawable(
				Color.TRANSPARENT, LayoutHelper.dimColor));
		params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(88), RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		header.addView(myHongBaosView, params);

		myHongBaosView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openActivity(MyHongBaosActivity.class);
			}
		});
	}

	@Override
	public void onHeaderClick() {
		// listView is null until onPageSelected() has run once.
		listView.scrollToTop();
	}

	@Override
	public void onRefresh() {
		// Falls back to 0 when no unread counts have been loaded yet.
		int unreadCount = UserMgr.unReadCount != null ? 
						UserMgr.unReadCount.hb : 0;
		myHongBaosView.setBadgeVisible(unreadCount > 0);
		setRedCount(unreadCount);
	}

	/**
	 * Returns true only when it scheduled the guide. When the stored flag shows the guide was
	 * already seen, it sets panelShown so later calls skip the preference lookup.
	 */
	public boolean showGuideIfNeeded() {
		boolean result = false;
		if (!panelShown && !AppPrefs.getInstance().isFeatureGuideShown("YueHuiHongBaoPanel")) {
			// The guide is posted 100ms later instead of being shown immediately.
			postDelayed(new ShowPanelRunnable(this), 100);
			result = true;
		} else {
			panelShown = true;
		}
		return result;
	}

	/**
	 * The highlight is 88dp wide, the same width as myHongBaosView, and pinned to the top right:
	 * its left margin is the screen width minus that width minus twice the dialog padding. The
	 * label image sits 25dp from the right edge, one padding plus 10dp below the highlight.
	 */
	public void showGuidePanel() {
		final PageGuiderDialog pg = new PageGuiderDialog(activity, 1);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(88), DisplayUtil.dpToPx(41));
		params.leftMargin = pg.screenSize.x - params.width - pg.padding * 2;
		params.topMargin = pg.padding;
		pg.addHighlightArea(0, params);
		FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(186), DisplayUtil.dpToPx(68));
		labelParams.leftMargin = pg.screenSize.x - labelParams.width - DisplayUtil.dpToPx(25);
		labelParams.topMargin = params.height + params.topMargin + pg.padding + DisplayUtil.dpToPx(10);
		pg.addImageAt(0, R.drawable.guide_labels_1, labelParams);
		activity.pushPage(pg);
	}

	@Override
	public void setLoaded() {
		super.setLoaded();
		activity.setStatusBarColor(Color.parseColor("#10caa5"));
		showGuideIfNeeded();
	}

	@Override
	public void onPageUnselected() {
		super.onPageUnselected();
	}

}
