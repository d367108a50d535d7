/*
 * Runs a two-step flow for publishing an invitation. pages[0], an InvitationSettingsView, and
 * pages[1], an AppointmentEditView, are shown one at a time in contentLayout, with previous/next
 * buttons in the title bar and a PublishBar at the bottom. On create the activity subscribes to
 * EventBus and asks YueHuiManager whether today's invitation count is exceeded. Upload results for
 * the paths in imagePaths are collected one by one, and publishInvitation sends the form once
 * every path has reported. A successful publish result charges gold, closes this screen and opens
 * MyYueHuiActivity.
 */
package com.draberio.jianai360.activity.FaYaoYue;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.FaYaoYueResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Event.YaoYueCountExceedResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.Main.MyYueHuiActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.PlaybackControl;
import unnamed.EmptyHintView;
import unnamed.FaYaoYueCallback;
import unnamed.FaYaoYueSubmitListener;
import unnamed.FinishClickListener;
import unnamed.IncrementClickListener;
import unnamed.DecrementClickListener;
import unnamed.InvitationSettingsView;
import unnamed.AppointmentEditView;
import unnamed.PublishBar;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaYaoYueActivity extends ChargeGoldBaseActivity {

	/**
	 * Filled in arrival order at index uploadCount, so it needs at least imagePaths.length slots
	 * before the first UploadResultEvent arrives.
	 */
	public UploadResultEvent[] uploadResults;
	public View[] pages;
	PublishBar bottomBar;
	TextView prevButton;
	TextView nextButton;
	public String[] imagePaths;
	View backButton;
	public int uploadCount = 0;
	public int currentStep = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes before the count check so the YaoYueCountExceedResultEvent handler
		// below is already subscribed.
		EventBus.getDefault().register(this);
		YueHuiManager.YaoYueCountExceed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(YaoYueCountExceedResultEvent event) {
		if (!event.isSuccess()) {
			// 219: daily invitation limit reached
			if (event.result == 219) {
				// Replaces the whole form with a hint and hides prev, next and the publish bar so
				// nothing more can be submitted; backButton is left as it was.
				contentLayout.removeAllViews();
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				bottomBar.setVisibility(View.GONE);
				EmptyHintView vi = new EmptyHintView(FaYaoYueActivity.this, "每天只能发布5条邀约哦\n明天再来吧");
				contentLayout.addView(vi);
			} else {
				showTip(event.GetMsg());
			}
		}
	}

	@Subscribe
	public void onEventMainThread(UploadResultEvent event) {
		if (event.isSuccess()) {
			uploadResults[uploadCount] = event;
			uploadCount++;
			// Results can arrive in any order, so the nested loop maps them back to imagePaths
			// order. Example: paths [a, b] reported as b (id 7) then a (id 3) give uploadResults
			// [b, a] and ids [3, 7]. A path with no matching result leaves its id at 0.
			if (uploadCount == imagePaths.length) {
				int[] ids = new int[uploadCount];
				for (int i = 0; i < uploadCount; i++) {
					for (int j = 0; j < uploadCount; j++) {
						if (uploadResults[j].path.equals(imagePaths[i])) {
							ids[i] = uploadResults[j].id;
							break;
						}
					}
				}
				publishInvitation(ids);
			}
		} else {
			// A failed upload does not advance uploadCount, so the count cannot reach
			// imagePaths.length and the invitation is not published.
			showTip(event.GetMsg());
		}
	}

	public void publishInvitation(int[] ids) {
		InvitationSettingsView settingsView = (InvitationSettingsView) pages[0];
		AppointmentEditView appointmentView = (AppointmentEditView) pages[1];

		// Called before any settingsView field is read, so the fields sent below reflect the
		// latest edits.
		settingsView.commitInput();
		YueHuiManager.FaYaoYue(
			settingsView.dateType,
			settingsView.expireType + 1,
			0,
			settingsView.condition,
			settingsView.feeType,
			0, settingsView.timeType,
			appointmentView.getTitle(),
			appointmentView.getContent(),
			ids);

	}

	@Subscribe
	public void onEventMainThread(FaYaoYueResultEvent event) {
		// The loading dialog is hidden on success and on failure alike.
		hideLoadingDialog();
		if (event.isSuccess()) {

			InvitationSettingsView settingsView = (InvitationSettingsView) pages[0];
			// Gold is deducted locally using the settings page's cost only after the server
			// reports success.
			UserMgr.useGold(settingsView.getCostGold());
			finish();
			MyYueHuiActivity.start(this, true);


		} else {
			showTip(event.GetMsg());
		}
	}

	@Override
	protected void onSetupContent() {

		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		pages = new View[2];
		pages[0] = new InvitationSettingsView(this);
		pages[1] = new AppointmentEditView(this);
		for (int i = 0; i < pages.length; i++) {
			// Each page must implement PlaybackControl, otherwise this cast throws
			// ClassCastException.
			PlaybackControl ctrl = (PlaybackControl) pages[i];
			ctrl.setListener(new FaYaoYueCallback(this));
		}
		// showStep uses prevButton, nextButton, backButton and bottomBar, so onSetupTitleBar and
		// onBindData must have created them before this runs.
		showStep(0);

	}

	@Override
	protected void onBindData() {
		bottomBar = new PublishBar(this);
		bottomLayout.addView(bottomBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
		bottomBar.actionButton.setOnClickListener(new FaYaoYueSubmitListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		for (int i = 0; i < pages.length; i++) {
			((PlaybackControl) pages[i]).togglePlayback();
		}
	}

	@Override
	public void onPayExit() {
		removeAllPages();
		for (int i = 0; i < pages.length; i++) {
			((PlaybackControl) pages[i]).togglePlayback();
		}
	}

	public void showStep(int step) {
		contentLayout.removeAllViews();

		View v = pages[step];
		contentLayout.addView(v);
		currentStep = step;
		// Step 0 shows back and next. The last step, 1, shows prev and the publish bar. Back and
		// prev share the left slot, and exactly one of them is visible.
		prevButton.setVisibility(step != 0 ? View.VISIBLE : View.GONE);
		nextButton.setVisibility(step != pages.length - 1 ? View.VISIBLE : View.GONE);
		bottomBar.setVisibility(step == pages.length - 1 ? View.VISIBLE : View.GONE);
		backButton.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
		// Next and publish are enabled only while the current page reports isPlaying().
		setButtonsEnabled(((PlaybackControl) pages[step]).isPlaying());

		if (step == 1) {
			// Entering step 1 copies the settings page's prompt into the publish bar.
			bottomBar.setInfoText(((InvitationSettingsView) pages[0]).getPrompt());
		}
	}

	public void setButtonsEnabled(boolean enabled) {
		nextButton.setEnabled(enabled);
		bottomBar.setEnabled(enabled);
		bottomBar.actionButton.setEnabled(enabled);
	}


	@Override
	protected void onSetupTitleBar() {
		RelativeLayout titleLayout = new RelativeLayout(this);
		titleLayout.setBackgroundColor(Color.parseColor("#ff10caa5"));
		titleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.addView(titleLayout);

		backButton = new View(this);
		backButton.setBackground(DisplayUtil.createResStateDrawable(2130837684, 2130837685));
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
		p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		titleLayout.addView(backButton, p);

		prevButton = LayoutHelper.createStyledText(this, "上一步");
		{
			RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72), RelativeLayout.LayoutParams.MATCH_PARENT);
			// Same left-aligned slot as backButton; showStep keeps only one of the two visible.
			r.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			titleLayout.addView(prevButton, r);
		}

		nextButton = LayoutHelper.createStyledText(this, "下一步");
		{
			RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72), RelativeLayout.LayoutParams.MATCH_PARENT);
			r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			titleLayout.addView(nextButton, r);
		}

		TextView text = TextStyles.createStyledTextView(this, 1, "发邀约", Gravity.CENTER);
		{
			RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56), RelativeLayout.LayoutParams.MATCH_PARENT);
			r.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			titleLayout.addView(text, r);
		}


		prevButton.setVisibility(View.GONE);

		backButton.setOnClickListener(new FinishClickListener(this));
		nextButton.setOnClickListener(new IncrementClickListener(this));
		prevButton.setOnClickListener(new DecrementClickListener(this));
	}
}
