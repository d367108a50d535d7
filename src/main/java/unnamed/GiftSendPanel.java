/*
 * Animated popup, pinned to the bottom of its parent, that hosts a GiftPanel for sending gifts to
 * the user with id userId. The constructor adds the panel, adjusts it depending on whether the
 * target is the current user, resets it, and installs a GiftSendCallback that writes the chosen
 * values back into the public fields here. sendGift later reports the stored category and item to
 * the panel and clears them. animateOut unregisters the panel from the bus and clears the profile
 * activity's giftRequest before animating.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class GiftSendPanel extends AnimatedPopupView
{
	GiftPanel giftPanel;
	
	/**
	 * What to send
	 */
	public int giftCategory;
	public int giftItem;
	public int giftQuantity;
	public int giftOption;
	
	int userId;
	
	public GiftSendPanel(ActivityBase act, int userId)
	{
		super(act);
		this.userId = userId;
		
		giftPanel = new GiftPanel(act);
		addView(giftPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// This compares against UserMgr.currentUser.uid, so currentUser must be set before this
		// panel is built.
		if (userId != UserMgr.currentUser.uid)
			giftPanel.showVipTip();
		else
			giftPanel.hideAnonIcon();
		
		giftPanel.reset();
		
		giftPanel.setSendListener(new GiftSendCallback(this, act));
	}
	
	@Override
	public RelativeLayout.LayoutParams createLayoutParams() 
	{
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the panel to the bottom edge.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		return lp;
	}

	@Override
	public void animateOut(int duration, TimeInterpolator interp)
	{
		giftPanel.unregisterBus();
		// giftRequest is cleared only when the host context is a UserProfileActivity; other hosts
		// skip this step.
		if (getContext() instanceof UserProfileActivity)
			((UserProfileActivity)getContext()).giftRequest = null;
		super.animateOut(duration, interp);
	}
	
	public void sendGift()
	{
		giftPanel.onGiftSent(giftCategory, giftItem);
	
		// Category and item are reset to 0 after reporting, while quantity and option keep their
		// last values.
		giftCategory = giftItem = 0;
	}
}
