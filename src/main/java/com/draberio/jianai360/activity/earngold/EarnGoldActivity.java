/*
 * Builds a screen of eight reward tasks and marks each one done or open from the server status.
 * Each task is a TaskItemView row with an icon, a title, a description, a coin reward and an
 * action button. onResume triggers a refresh, onDataRefresh asks UserMgr for the status, and the
 * EarnGoldStatusResultEvent handler applies one flag per row and stops the refresh. The
 * LayoutParams fields are shared state: onSetupContent creates them before any row exists, and
 * every TaskItemView constructor reads them. Six rows navigate to an activity class, and two use
 * their own upload listeners.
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
import com.draberio.jianai360.Entity.EarnGoldStatus;
import com.draberio.jianai360.Event.EarnGoldStatusResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;
import com.draberio.jianai360.activity.UploadAvatarActivity;
import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;
import com.draberio.jianai360.activity.userProfile.EditHeartActivity;

import unnamed.DisplayUtil;
import unnamed.EarnGoldNavListener;
import unnamed.EarnGoldUploadFalseListener;
import unnamed.EarnGoldUploadTrueListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 赚取金币总界面
 */
public class EarnGoldActivity extends ActivityCommon {

	/**
	 * Shared by every row, so a change to any of these objects applies to all rows that use it.
	 */
	LinearLayout.LayoutParams itemParams;
	LinearLayout.LayoutParams textColumnParams;
	LinearLayout.LayoutParams rowParams;
	LinearLayout.LayoutParams iconParams;
	LinearLayout.LayoutParams titleParams;
	LinearLayout.LayoutParams descRowParams;
	LinearLayout.LayoutParams descParams;
	LinearLayout.LayoutParams rewardParams;
	LinearLayout.LayoutParams buttonParams;
	/**
	 * One field per task so the status handler can reach each row; each is null until
	 * onSetupContent runs.
	 */
	TaskItemView followTask;
	TaskItemView avatarTask;
	TaskItemView contactTask;
	TaskItemView realTask;
	TaskItemView heartTask;
	TaskItemView videoTask;
	TaskItemView albumTask;
	TaskItemView simiTask;

	/**
	 * Wraps a target activity class in an EarnGoldNavListener bound to this activity; the
	 * class-based TaskItemView constructor uses it.
	 */
	View.OnClickListener createClickListener(Class<?> cls) {
		return new EarnGoldNavListener(this, cls);
	}

	@Override
	protected void onSetupContent() {
		setupRefreshView();
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.setGravity(Gravity.LEFT);
		contentLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));

        // These must be assigned before the rows below are built, because each TaskItemView
        // constructor passes them to addView. Sizes go through DisplayUtil.dpToPx, so 67 means
        // 67dp at any screen density.
        itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(67));
        itemParams.leftMargin = DisplayUtil.dpToPx(15);
        // A width of 0 with weight 1 lets the text column take all the width that the fixed 60dp
        // button leaves.
        textColumnParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        iconParams =  new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
        titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DisplayUtil.dpToPx(6);
        descRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descRowParams.topMargin = DisplayUtil.dpToPx(5);
        descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rewardParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
        rewardParams.leftMargin = DisplayUtil.dpToPx(3);
        buttonParams = new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(30));
		buttonParams.rightMargin = DisplayUtil.dpToPx(12);

		followTask = new TaskItemView(this, R.drawable.icon_guanzhu_gonggongzhaghao, "关注示例公众号", "随时掌握最新活动", 20,
				ObserveWeiChatActivity.class);
		avatarTask = new TaskItemView(this, R.drawable.icon_shangchuan_touxiang, "上传头像", "获得更多异性青睐", 10,
				UploadAvatarActivity.class);
		contactTask = new TaskItemView(this, R.drawable.icon_lianxi_fangshi, "填写联系方式", "让中意你的TA方便联系你", 10,
				ContactInfomationActivity.class);
		realTask = new TaskItemView(this, R.drawable.icon_shiming_renzheng, "实名认证", "获得索红包，提现资格", 50,
				RealIdentifyActivity.class);
		heartTask = new TaskItemView(this, R.drawable.icon_jiaoyou_xuequ, "交友需求", "用真诚的语言给TA留下好印象", 10,
				EditHeartActivity.class);
		videoTask = new TaskItemView(this, R.drawable.icon_shipin_renzheng, "视频认证", "获得索红包资格", 50,
				VideoIdentifyActivity.class);
		// The two album rows take a ready listener instead of an activity class, so they go
		// straight to the second constructor.
		albumTask = new TaskItemView(this, R.drawable.icon_shangchuancag_gongkai, "上传公开相册", "展示最真实的自己", 20,
				new EarnGoldUploadFalseListener(this));
		simiTask = new TaskItemView(this, R.drawable.icon_shangchuancag_mimi, "上传私密相册", "将有机会获得大量金币", 20,
				new EarnGoldUploadTrueListener(this));

		// Rows and dividers are added in display order. A divider follows every row except the
		// last, which gets addSimpleDivider instead.
		contentLayout.addView(followTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(avatarTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(contactTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(realTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(heartTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(videoTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(albumTask, itemParams);
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		contentLayout.addView(simiTask, itemParams);

		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
	}

	@Subscribe
	public void onEventMainThread(EarnGoldStatusResultEvent event) {
		// Each flag drives one row: true shows the finished, disabled button and false shows the
		// active one.
		if (event.isSuccess()) {
			EarnGoldStatus item = event.item;
			followTask.setCompleted(item.is_follow);
			avatarTask.setCompleted(item.is_avatar);
			contactTask.setCompleted(item.is_contact);
			realTask.setCompleted(item.is_real);
			heartTask.setCompleted(item.is_heart);
			videoTask.setCompleted(item.is_video);
			albumTask.setCompleted(item.is_album);
			simiTask.setCompleted(item.is_simi);
		} else {
			// On failure the rows keep whatever state they showed before.
			showTip(event.GetMsg());
		}
		// Called on both outcomes, so the refresh indicator ends once a result event arrives.
		stopRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes each time the screen resumes, including after returning from a task screen.
		refreshView.refresh(true, 0L);
	}

	@Override
	public void onDataRefresh() {
		// Only sends the request; the result comes back through the event handler above.
		UserMgr.GetEarnGoldStatus();
	}

	@Override
	protected void onCreate(Bundle saved) {
		super.onCreate(saved);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		// Here the EventBus unregister call comes before super.onDestroy; keep it paired with the call in
		// onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "免费领金币");
	}

	/**
	 * A non-static inner class: it reads the activity's shared LayoutParams fields and
	 * createClickListener, so it can only be built inside an EarnGoldActivity.
	 */
	class TaskItemView extends LinearLayout {
		TextView actionButton;

		public TaskItemView(ActivityCommon context, int res, String title,
				String desc, int reward, Class<?> cls) {
			// Turns the activity class into a navigation listener and delegates to the listener
			// constructor.
			this(context, res, title, desc, reward, createClickListener(cls));
		}

		public TaskItemView(ActivityCommon context, int res, String title,
				String desc, int reward, View.OnClickListener listener) {
			super(context);
			setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(VERTICAL);
			// The row is a weighted vertical column holding an icon-and-title row and a
			// description-and-reward row, followed by the fixed-size action button on the right.
			addView(column, textColumnParams);

			LinearLayout row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			column.addView(row, rowParams);
			View icon = new View(context);
			icon.setBackgroundResource(res);
			row.addView(icon, iconParams);
			TextView titleView = TextStyles.createTextView(context, 4, title);
			row.addView(titleView, titleParams);

			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			column.addView(row, descRowParams);

			TextView m = TextStyles.createTextView(context, 22, desc);
			row.addView(m, descParams);
			// Builds the reward label; for example, a reward of 20 gives "+20金币".
			m = TextStyles.createTextView(context, 15, "+" + reward + "金币");
			row.addView(m, rewardParams);

			actionButton = TextStyles.createStyledTextView(context, 31,
					"去完成", 17);
			addView(actionButton, buttonParams);
			// The state drawable is built from three rounded, stroked shapes. The last one uses a
			// grey stroke where the other two use the accent color.
			Drawable stateListDrawable = DisplayUtil
					.createStateDrawableWithDisabled(
							ActivityBase
									.createRoundedDrawableWithStroke(Color.TRANSPARENT, 3,
											Color.parseColor("#10caa5"), 1),
							ActivityBase.createRoundedDrawableWithStroke(
									Color.parseColor("#3f000000"), 3,
									Color.parseColor("#10caa5"), 1),
							ActivityBase.createRoundedDrawableWithStroke(
									Color.TRANSPARENT, 3,
									Color.parseColor("#cccccc"), 1));
			actionButton.setBackground(stateListDrawable);
			actionButton.setOnClickListener(listener);
			// Rows start as completed, so their buttons stay disabled until a status result marks
			// them open.
			setCompleted(true);
		}

		/**
		 * Sets the text, text style and enabled flag together. A disabled button ignores taps, so
		 * a completed task's button cannot be used.
		 */
		void setCompleted(boolean completed) {
			if (completed) {
				actionButton.setText("已完成");
				TextStyles.applyStyle(actionButton, 57);
				actionButton.setEnabled(false);
			} else {
				actionButton.setText("去完成");
				TextStyles.applyStyle(actionButton, 31);
				actionButton.setEnabled(true);
			}
		}

	}

}
