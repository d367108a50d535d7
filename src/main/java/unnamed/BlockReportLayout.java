/*
 * Builds the title bar for a user profile screen: a centred title, a 44dp back button at the top
 * left and a 44dp button at the top right. What the right button does depends on
 * shareForCurrentUser. When false, it opens BlockMenu, a popup with a block or unblock row and a
 * report row. Each row carries an actionType, and handleMenuAction turns that value into activity
 * calls or a pushed ConfirmDialog. The listener classes in this package reach back into this
 * layout's activity, dialog and menu fields.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class BlockReportLayout extends RelativeLayout
{
	/**
	 * shareForCurrentUser chooses the right-hand button's drawable and listener: the share panel
	 * when true, the block/report menu when false.
	 */
	public BlockReportLayout(UserProfileActivity activity, String title, boolean shareForCurrentUser)
	{
		super(activity);
		this.activity = activity;
		this.label = TextStyles.createTextView(this.activity, 2, title);

		RelativeLayout.LayoutParams paramLabel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramLabel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(this.label, paramLabel);

		View backButton = new View(this.activity);
		backButton.setBackground(DisplayUtil.createResStateDrawable(2130837684, 2130837685));
		RelativeLayout.LayoutParams paramBackButton = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44.0F), DisplayUtil.dpToPx(44.0F));
		paramBackButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramBackButton.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		addView(backButton, paramBackButton);
		backButton.setOnClickListener(new ProfileCloseClickListener(this));

		View shareButton = new View(this.activity);
		// Mirrors the back button: the same 44dp square, pinned top-right instead of top-left.
		RelativeLayout.LayoutParams paramShareButton = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44.0F), DisplayUtil.dpToPx(44.0F));
		paramShareButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		paramShareButton.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		addView(shareButton, paramShareButton);

		if (shareForCurrentUser)
		{
			shareButton.setBackground(DisplayUtil.createResStateDrawable(2130838030, 2130838032));
			shareButton.setOnClickListener(new ShowDialogClickListener(this));
			// For the current user, the share button is wired but not shown.
			shareButton.setVisibility(View.GONE);
		}
		else
		{
			shareButton.setBackground(DisplayUtil.createResStateDrawable(2130837857, 2130837858));
			shareButton.setOnClickListener(new ShowMenuClickListener(this));
		}
	}

	public void setLabel(String label)
	{
		this.label.setText(label);
	}

	/**
	 * Builds one menu row and appends it to menu: full width, 40dp tall, 15.5dp left padding, a
	 * 16dp icon with an 11dp gap, then the title. Clicks go to a BlockReportMenuClickListener
	 * holding actionType. The background is a state drawable built from 0 and #cccccc. The row is
	 * also returned to the caller.
	 */
	LinearLayout addMenuItem(int drawableResId, String title, LinearLayout menu, int actionType)
	{
		LinearLayout itemLayout = new LinearLayout(this.activity);

		itemLayout.setPadding(DisplayUtil.dpToPx(15.5F), 0, 0, 0);
		itemLayout.setGravity(Gravity.CENTER_VERTICAL);

		View icon = new View(this.activity);
		icon.setBackgroundResource(drawableResId);
		LinearLayout.LayoutParams paramIcon = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16.0F), DisplayUtil.dpToPx(16.0F));
		paramIcon.rightMargin = DisplayUtil.dpToPx(11.0F);
		itemLayout.addView(icon, paramIcon);

		itemLayout.addView(TextStyles.createTextView(this.activity, 25, title));
		menu.addView(itemLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0F)));

		itemLayout.setOnClickListener(new BlockReportMenuClickListener(this, actionType));
		itemLayout.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#cccccc")));

		return itemLayout;
	}

	/**
	 * actionType 0 only pops the current page and 1 is the block path. Every other value,
	 * including the 2 used by the report row, takes the report path.
	 */
	void handleMenuAction(int actionType)
	{
		if (actionType == 0)
		{
			this.activity.popPage(false);
		}
		else if (actionType == 1)
		{
			// An already blocked user is unblocked at once, with no confirmation dialog.
			if (this.activity.userInfo.isBlackedUser)
			{
				this.activity.popPageIfIdle();
				this.activity.removeFromBlacklist();
				return ;
			}

			// The current page is popped before the dialog is pushed, so the dialog is not stacked
			// on top of it.
			this.activity.popPage(false);

			ConfirmDialog dialog = new ConfirmDialog(this.activity);

			SpannableTextBuilder message = new SpannableTextBuilder(this.activity);

			// The message has three coloured runs, with the target user's nickname in the middle
			// run.
			message.appendColored("将", 4).appendColored(this.activity.userInfo.nickName, 29).appendColored("拉黑后你和TA之间不能再互动或私信，确定拉黑？", 4).applyToView();

			dialog.setContent(message.textView);
			// ConfirmBlockListener treats choice index 0 as cancel and blocks on any other index.
			dialog.setChoices(new String[] { "取消", "确定" }, new ConfirmBlockListener(this));

			this.activity.pushPage(dialog);
		}
		else
		{
			// If the user was already reported, a one-button acknowledgement dialog replaces the
			// report screen.
			if (this.activity.userInfo.isReported)
			{
				this.activity.popPage(false);

				ConfirmDialog dialog = new ConfirmDialog(this.activity);
				dialog.setMessage("您曾经举报过TA！如经核实，我们将会作出相应处理！");
				dialog.setChoices(new String[] { "我知道了" }, new BlockReportAckListener(this));
				this.activity.pushPage(dialog);
			}
			else
			{
				this.activity.popPageIfIdle();
				this.activity.openReport();
			}
		}
	}

	/**
	 * A new BlockMenu is built on every call, so its title and width follow the current
	 * isBlackedUser value.
	 */
	void showMenu()
	{
		this.menu = new BlockMenu(this.activity);
		this.activity.pushPage(this.menu);
	}

	UserProfileActivity activity;
	BlockMenu menu;
	/**
	 * Created lazily by ShowDialogClickListener on the first share click and reused after that.
	 */
	SharePanel dialog = null;
	TextView label;

	/**
	 * Popup menu whose width is 87dp, or 110.5dp when the user is already blocked and the row
	 * reads as unblock. Its arrow bitmap is sized to that width and 88dp tall, and its last
	 * argument is the width minus 25 (62 or 85.5). It has a block row (action 1), a divider and a
	 * report row (action 2).
	 */
	class BlockMenu extends AnimatedPopupView
	{
		public BlockMenu(ActivityBase base)
		{
			super(base);


			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.CENTER_HORIZONTAL);

			String blockTitle = "拉黑";
			float length = 87.0f;
			if (activity.userInfo.isBlackedUser)
			{
				length = 110.5f;
				blockTitle = "取消拉黑";
			}
			this.setBackground(new BitmapDrawable(ArrowBitmapFactory.createArrowBitmap(length, 88.0f, 13.0f, 8.0f, length - 25.0f)));
			setPadding(0, DisplayUtil.dpToPx(8.0f), 0, 0);

			addMenuItem( 2130837624, blockTitle, this, 1);
			activity.addDividerWithRightMargin(this, Color.parseColor("#cccccc"), 0.5f, 10, 0, 10);
			addMenuItem( 2130838010, "举报", this, 2);

			// The 44dp top margin places the popup just below the 44dp title-bar buttons,
			// right-aligned with an 8dp gap.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(length), DisplayUtil.dpToPx(88.0f));
			param.rightMargin = DisplayUtil.dpToPx(8.0f);
			param.topMargin = DisplayUtil.dpToPx(44.0f);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
			setLayoutParams(param);
		}
	}
}
