/*
 * Horizontal row that shows a user's avatar, nickname and a relative time, plus an optional badge.
 * The constructor builds the fixed layout once. bind fills it for one user and can be called again
 * on the same view, so it sets or clears the click listener and the badge visibility on every
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProfileItemView extends LinearLayout {

	LinearLayout avatarContainer;
	AvatarView avatar;
	TextView nameView;
	TextView priceView;
	LinearLayout rightContainer;
	View badgeView = null;
	
	public ProfileItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		
		avatarContainer = new LinearLayout(context);
		avatarContainer.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(avatarContainer, lp);
		
		// The avatar is 32dp square, with 12dp left, 10dp right and 8dp top and bottom margins
		// inside its wrap-content container.
		lp = new LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
		lp.leftMargin = DisplayUtil.dpToPx(12);
		lp.rightMargin = DisplayUtil.dpToPx(10);
		lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(8);
		
		avatar = new AvatarView(context, "");
		avatarContainer.addView(avatar, lp);
		
		nameView = TextStyles.createTextView(context, 25, "");
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(nameView, lp);
		
		priceView = TextStyles.createStyledTextView(context, 8, 
				"", 5);
		
		rightContainer = new LinearLayout(context);
		rightContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// Zero width with weight 1 lets this container take all the space left after the avatar
		// and name. Right gravity pushes its children, the time text and the badge, to the far
		// edge.
		lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.rightMargin = DisplayUtil.dpToPx(12);
		addView(rightContainer, lp);
		
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = DisplayUtil.dpToPx(12);
		rightContainer.addView(priceView, lp);
		
	}
	
	public void bind(final String avatarUrl, final String nickname, 
			int userId, int time, int hasBadge) {
		avatar.setAvatar(avatarUrl);
		nameView.setText(nickname);
		// priceView gets the relative-time text built from time.
		priceView.setText(DateUtils.relativeTimeAgo(time));
		
		// A userId of zero or less leaves the avatar unclickable. Clearing the listener matters
		// when a view bound to a user with an id is rebound to one without.
		if (userId > 0)
			avatarContainer.setOnClickListener(new ProfileClickListener(this, userId));
		else
			avatarContainer.setOnClickListener(null);
		
		if (hasBadge > 0) {
			// The badge is created the first time it is needed and inserted at index 0, so it sits
			// left of the time text. Later binds only switch it between VISIBLE and GONE, so when
			// hidden it takes no space.
			if (badgeView == null) {
				badgeView = new View(getContext());
				badgeView.setBackgroundResource(2130838023);
				LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(54), DisplayUtil.dpToPx(24));
				lp.rightMargin = DisplayUtil.dpToPx(6);
				rightContainer.addView(badgeView, 0, lp);
			}
			badgeView.setVisibility(View.VISIBLE);
		} else if (badgeView != null)
			badgeView.setVisibility(View.GONE);
	}
}
