/*
 * Shows the user's recommendation index as a score out of 10, an explanation of what the index is,
 * and a list of tasks that raise it. The header is built once and then refilled from
 * UserMgr.currentUser by refreshUserInfo. The task rows are rebuilt from the latest
 * ZhiShuStatusResultEvent. onResume asks refreshView to refresh. onDataRefresh requests the status
 * and refreshes the header, and the status handler always calls stopRefresh, whether the request
 * succeeded or not. Layout parameters shared by every task row are created in buildHowToSection
 * and must exist before buildTaskList runs.
 */
package com.draberio.jianai360.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ZhiShuStatus;
import com.draberio.jianai360.Event.ZhiShuStatusResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;

import unnamed.AvatarView;
import unnamed.LevelProgressBar;
import unnamed.WomanZhiShuAvatarListener;
import unnamed.TelStatusClickListener;
import unnamed.ZhiShuVideoIdentifyClickListener;
import unnamed.RealIdentifyClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WomanZhiShuActivity extends ActivityCommon {

	/**
	 * Keeps this default until the first successful status event replaces it.
	 */
	ZhiShuStatus zhiShuStatus = new ZhiShuStatus(false, true);
	/**
	 * Each of these four params objects is one shared instance reused by every task row that
	 * buildTaskList adds.
	 */
	LinearLayout.LayoutParams taskRowParams;
	LinearLayout.LayoutParams taskNameParams;
	LinearLayout.LayoutParams taskValueParams;
	LinearLayout.LayoutParams taskStatusParams;
	/**
	 * Holds only the task rows, so buildTaskList can clear and refill it without touching the
	 * surrounding text and dividers.
	 */
	LinearLayout taskContainer;
	AvatarView avatarView;
	TextView scoreTitleText;
	LevelProgressBar scoreBar;
	TextView scoreValueText;
	/**
	 * Assigned in onSetupContent after buildHeader, which does not use it, and before the two
	 * section builders, which share this one instance.
	 */
	LinearLayout.LayoutParams sectionParams = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with EventBus.getDefault().unregister(this) in onDestroy. The @Subscribe handlers below depend on this call.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDataRefresh() {
		// Identity states are read from IdentifyManager when the task rows are built, but this
		// call only requests the index status.
		UserMgr.GetZhiShuStatus();
		refreshUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume, so the index and task states are reloaded after the user
		// returns from a task screen.
		refreshView.refresh(true, 0L);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "我的推荐指数");
	}

	@Override
	protected void onSetupContent() {
		setupRefreshView();
		buildHeader();

		sectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = DisplayUtil.dpToPx(12);

		buildWhatIsSection();
		buildHowToSection();
	}

	@Subscribe
	public void onEventMainThread(ZhiShuStatusResultEvent event) {
		if (event.isSuccess()) {
			zhiShuStatus = event.item;
			// The task list appears only after a successful status event. On failure, any rows
			// already shown stay as they were, and the list stays empty if no status has arrived
			// yet.
			buildTaskList();
		} else {
			showTip(event.GetMsg());
		}
		stopRefresh();
	}

	void refreshUserInfo() {
		// Needs buildHeader to have created avatarView, scoreBar and both score texts first.
		avatarView.setAvatar(UserMgr.currentUser.avatar);

		// The one value feeds the bar and both labels. Example: zcd 7 gives bar progress 7, the
		// title text "推荐指数：7" and the number "7" beside the "/10" label.
		int value = UserMgr.currentUser.zcd;
		scoreBar.setProgress(value);
		scoreTitleText.setText("推荐指数：" + value);
		scoreValueText.setText("" + value);
	}

	void buildHeader() {

		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.WHITE);
		contentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(79)));
		layout.setGravity(Gravity.CENTER_VERTICAL);

		{
			avatarView = new AvatarView(this, null);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
			p.rightMargin = DisplayUtil.dpToPx(10);
			p.leftMargin = DisplayUtil.dpToPx(12);
			layout.addView(avatarView, p);
		}

		LinearLayout infoLayout = new LinearLayout(this);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 gives the name and score column all the width left beside the
		// fixed 55dp avatar.
		layout.addView(infoLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		{
			infoLayout.addView(
				TextStyles.createTextView(this, 25, UserMgr.currentUser.nickName),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		LinearLayout.LayoutParams scoreLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		scoreLayoutParams.topMargin = DisplayUtil.dpToPx(6);
		scoreLayoutParams.bottomMargin = DisplayUtil.dpToPx(5.5f);
		scoreTitleText = TextStyles.createTextView(this, 22);
		infoLayout.addView(scoreTitleText, scoreLayoutParams);

		{
			LinearLayout scoreBarLayout = new LinearLayout(this);
			scoreBarLayout.setGravity(Gravity.CENTER_VERTICAL);
			infoLayout.addView(scoreBarLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

			// The 10 passed here matches the "/" + 10 label built below.
			scoreBar = new LevelProgressBar(this, 10);
			scoreBarLayout.addView(
				scoreBar,
				new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(7.0f), 1));
			LinearLayout scoreNumboxLayout = new LinearLayout(this);
			scoreBarLayout.addView(scoreNumboxLayout, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(63), LinearLayout.LayoutParams.WRAP_CONTENT));
			scoreValueText = TextStyles.createTextView(this, 66);
			{
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.leftMargin = DisplayUtil.dpToPx(4);
				scoreNumboxLayout.addView(
					scoreValueText,
					p);
			}
			{
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.rightMargin = DisplayUtil.dpToPx(12);
				scoreNumboxLayout.addView(
					TextStyles.createTextView(this, 33, "/" + 10),
					p);
			}

		}

		// Drawn in contentLayout below the white header row, not inside it.
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
	}

	void buildWhatIsSection() {

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(
			DisplayUtil.dpToPx(12),
			DisplayUtil.dpToPx(9),
			DisplayUtil.dpToPx(12),
			DisplayUtil.dpToPx(19));

		contentLayout.addView(layout, sectionParams);

		layout.addView(
			TextStyles.createTextView(this, 4, "什么是推荐指数"),
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		{
			TextView view = TextStyles.createTextView(this, 18, "\"推荐指数\"代表您的交友意愿，可信度，推荐指数越高，更容易获得异性青睐及信任，交友成功率越大！");
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.topMargin = DisplayUtil.dpToPx(10);
			layout.addView(view, p);
		}
	}

	void buildHowToSection() {

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		// Shares sectionParams with the "what is" section, so both get the same 12dp top gap.
		contentLayout.addView(layout, sectionParams);

		{
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(38));
			p.leftMargin = DisplayUtil.dpToPx(12);
			layout.addView(
				TextStyles.createStyledTextView(this, 4, "如何提升推荐指数？", 16),
				p);
		}
		{
			TextView view = TextStyles.createTextView(this, 12, "您可以通过以下途径提高推荐指数：");
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.bottomMargin = DisplayUtil.dpToPx(10);
			p.leftMargin = DisplayUtil.dpToPx(12);
			layout.addView(view, p);
		}

		taskRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
		taskRowParams.leftMargin = DisplayUtil.dpToPx(15);
		taskRowParams.rightMargin = DisplayUtil.dpToPx(12);

		taskNameParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(123), LinearLayout.LayoutParams.WRAP_CONTENT);
		taskValueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		taskStatusParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(34));

		taskContainer = new LinearLayout(this);
		taskContainer.setOrientation(LinearLayout.VERTICAL);
		layout.addView(taskContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Closes the task list; each row adds its own divider above itself.
		addDivider(layout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		{
			TextView view = TextStyles.createTextView(this, 48, "*系统还会根据您的活跃度及私信回复率等行为，提升您的推荐指数哦*");
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.leftMargin = p.rightMargin = DisplayUtil.dpToPx(12);
			p.topMargin = DisplayUtil.dpToPx(7);
			p.bottomMargin = DisplayUtil.dpToPx(18);
			layout.addView(view, p);
		}

		// This divider and the note below go into contentLayout, outside the white section.
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

		{
			TextView view = TextStyles.createStyledTextView(this, 69, "说明：请保证您资料的真实性，文明交友，若发现违规行为推荐指数将被降低", 3);

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.leftMargin = p.rightMargin = DisplayUtil.dpToPx(12);
			p.topMargin = DisplayUtil.dpToPx(7);
			p.bottomMargin = DisplayUtil.dpToPx(18);
			contentLayout.addView(view, p);
		}

	}

	void buildTaskList() {
		// Cleared first so repeated status events, one per resume, do not stack duplicate rows.
		taskContainer.removeAllViews();
		// Review state maps to 2 (done) or 1 (under review), never 0. So this row never shows a
		// button, and its null text and listener are never used.
		addTaskItem("1. 账户通过审核", 1, zhiShuStatus.user_state ? 2 : 1, null, taskContainer, null);
		addTaskItem("2. 上传头像", 1, zhiShuStatus.is_avatar ? 2 : 0, "立即上传", taskContainer, new WomanZhiShuAvatarListener(this));
		// Only state 2 counts as done; any other value, for example 1, maps to 0 and shows the
		// clickable button. The five rows are worth 1+1+2+2+2 = 8 points.
		addTaskItem("3. 通过手机认证", 2, IdentifyManager.telInfo.tel_state == 2 ? 2 : 0, "马上认证", taskContainer, new TelStatusClickListener(this));
		addTaskItem("4. 通过视频认证", 2, IdentifyManager.videoInfo.video_state == 2 ? 2 : 0, "马上认证", taskContainer, new ZhiShuVideoIdentifyClickListener(this));
		addTaskItem("5. 通过实名认证", 2, IdentifyManager.realInfo.real_state == 2 ? 2 : 0, "马上认证", taskContainer, new RealIdentifyClickListener(this));
	}

	// completeState: 0 = not done (clickable button), 1 = under review, otherwise done
	void addTaskItem(String name, int value, int completeState, String btnText, LinearLayout layout, View.OnClickListener clickListener) {

		// Every row starts with its own divider, so dividers sit between rows.
		addDivider(layout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		LinearLayout l1 = new LinearLayout(this);
		l1.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(l1, taskRowParams);

		l1.addView(
			TextStyles.createTextView(this, 25, name),
			taskNameParams);
		l1.addView(
			TextStyles.createTextView(this, completeState > 0 ? 68 : 4, "+" + value),
			taskValueParams);

		TextView statusView = TextStyles.createStyledTextView(this, 7, "", Gravity.CENTER);

		// Only the not-done state uses btnText and a state drawable built from the two green
		// shades. Under review and done use flat grey backgrounds.
		if (completeState == 0) {
			statusView.setText(btnText);

			Drawable pressed = createRoundedDrawable(Color.parseColor("#10caa5"), 2.5f);
			Drawable unpressed = createRoundedDrawable(Color.parseColor("#0da284"), 2.5f);
			statusView.setBackground(DisplayUtil.createStateDrawable(pressed, unpressed));
		} else if (completeState == 1) {
			statusView.setText("审核中");
			statusView.setBackground(createRoundedDrawable(Color.parseColor("#999999"), 2.5f));
		} else {
			statusView.setText("已完成");
			statusView.setBackground(createRoundedDrawable(Color.parseColor("#cccccc"), 2.5f));
		}
		// A listener is attached only for not-done rows, so under-review and done labels ignore
		// taps even if a listener was passed.
		if (completeState == 0 && clickListener != null) {
			statusView.setOnClickListener(clickListener);
		}
		l1.addView(statusView, taskStatusParams);
	}
}
