/*
 * Popup built on a fixed 280×270dp frame holding a 280×250dp background image, a centered column
 * of reward lines starting 100dp down, and an invisible 70dp square close target. A line is added
 * only for a count above zero, so a reward whose three counts are all zero shows just the image.
 * The close target hands off to RewardCloseClickListener, which removes the dialog from the page
 * stack and later shows the unread prompt.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Event.LoginRewardEvent;
import com.draberio.jianai360.activity.ActivityBase;

public class LoginRewardDialog extends AnimatedPopupView {
	
	public LoginRewardDialog(ActivityBase context, LoginRewardEvent reward) {
		super(context);
		this.setCancelOnOutArea(false);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setOrientation(LinearLayout.VERTICAL);
		
		FrameLayout content = new FrameLayout(context);
		addView(content, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(280.0f), DisplayUtil.dpToPx(270.0f)));
		
		//--背景图
		content.addView(new AssetImageView(context, 2130837825), new FrameLayout.LayoutParams(DisplayUtil.dpToPx(280.0f), DisplayUtil.dpToPx(250.0f)));
		
		LinearLayout inner = new LinearLayout(context);
		inner.setOrientation(LinearLayout.VERTICAL);
		inner.setGravity(Gravity.CENTER);
		
		FrameLayout.LayoutParams innerP = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(280.0f), DisplayUtil.dpToPx(100.0f));
		innerP.topMargin = DisplayUtil.dpToPx(100.0f);
		content.addView(inner, innerP);
		
		LinearLayout.LayoutParams textP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Shared by every reward line, putting 1dp above and below each one.
		textP.topMargin = textP.bottomMargin = DisplayUtil.dpToPx(1.0f);
		
		if(reward.goldCount > 0) {
			//--金币
			inner.addView(TextStyles.createTextView(context, 56, "+" + reward.goldCount + "金币"), textP);
		}
		
		if(reward.freeLx > 0) {
			//--免费联系
			inner.addView(TextStyles.createTextView(context, 4, "免费查看" + reward.freeLx + "个联系方式"), textP);
		}
		if(reward.freeMail > 0) {
			inner.addView(TextStyles.createTextView(context, 4, "免费发送" + reward.freeMail + "条自定义私信"), textP);
		}
		
		View closeBtn = new View(context);
		
		FrameLayout.LayoutParams closeP = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(70.0f), DisplayUtil.dpToPx(70.0f));
		// 105dp = (280 - 70) / 2 centers the target horizontally; 200dp down places it over the
		// lower part of the frame, below the 100–200dp text column.
		closeP.topMargin = DisplayUtil.dpToPx(200.0f);
		closeP.leftMargin = DisplayUtil.dpToPx(105.0f);
		content.addView(closeBtn, closeP);
		
		closeBtn.setOnClickListener(new RewardCloseClickListener(this, context));
	}
	
	@Override
	public RelativeLayout.LayoutParams createLayoutParams() {
		RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(280.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
		pp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		return pp;
	}
}
