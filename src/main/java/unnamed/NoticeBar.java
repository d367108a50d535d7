/*
 * In-app notice banner: a horizontal bar with an icon, one or two single-line texts and a 查看
 * button, which slides down from above the top of a RelativeLayout and back up. show animates the
 * top margin from minus the bar height to 0 over 500ms and schedules NoticeHideTask after 2600ms.
 * dismiss, triggered by that task or by a click, animates the bar back up, and
 * NoticeRemoveListener detaches it when the animation ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class NoticeBar extends LinearLayout {
	
	/**
	 * Set as the bar's own params in the constructor, so the margin changes made by the animator
	 * are read back here by dismiss and the hide task.
	 */
	RelativeLayout.LayoutParams layoutParams;
	DismissListener dismissListener = null;
	ValueAnimator.AnimatorUpdateListener updateListener = new NoticeAnimatorUpdater(this);
	
	public interface DismissListener {
		
		public void onDismiss();
	}

	public NoticeBar(ActivityBase activity, int imageId, String text) {
		// Single-line form: line2 is null, so no subtitle is built.
		this(activity, new AssetImageView(activity, imageId), text, null);
	}
	
	public NoticeBar(ActivityBase activity, int imageId, String line1, String line2) {
		this(activity, new AssetImageView(activity, imageId), line1, line2);
	}
	
	public NoticeBar(ActivityBase activity, String avatarUrl, String line1, String line2) {
		this(activity, new AvatarView(activity, avatarUrl), line1, line2);
	}

	public NoticeBar(ActivityBase activity, View icon, String line1, String line2) {
		super(activity);
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setBackgroundColor(Color.parseColor("#064337"));
		this.setPadding(DisplayUtil.dpToPx(12f), 0, DisplayUtil.dpToPx(12f), 0);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(34f), DisplayUtil.dpToPx(34f));
		params.topMargin = params.bottomMargin = DisplayUtil.dpToPx(15f);
		this.addView(icon, params);

		// Zero width with weight 1 lets the text area take all the space between icon and button.
		// The same params go to whichever text view is added.
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		params.leftMargin = DisplayUtil.dpToPx(8f);
		params.rightMargin = DisplayUtil.dpToPx(13f);
		
		
		TextView title = TextStyles.createTextView(activity, 7, line1);
		title.setSingleLine();
		title.setEllipsize(TextUtils.TruncateAt.END);

		// A subtitle is built only for a non-null, non-empty line2; both lines then sit in a
		// vertical container.
		if ((line2 != null) && (line2.length() > 0)) {
			LinearLayout textContainer = new LinearLayout(activity);
			textContainer.setOrientation(VERTICAL);
			this.addView(textContainer, params);

			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textContainer.addView(title, titleParams);
		
			TextView subtitle = TextStyles.createTextView(activity, 30, line2);
			subtitle.setSingleLine();
			subtitle.setEllipsize(TextUtils.TruncateAt.END);
			
			LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			subtitleParams.topMargin = DisplayUtil.dpToPx(3f);
			textContainer.addView(subtitle, subtitleParams);
			
		} else {
			this.addView(title, params);
		}
		
		TextView viewText = TextStyles.createStyledTextView(activity, 31, "查看", 17);
		viewText.setBackground(ActivityBase.createRoundedDrawable(Color.WHITE, 2.5f));
		this.addView(viewText, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(45f), DisplayUtil.dpToPx(30f)));

		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(64f));
		// Starts one full height above the parent's top, for example -64dp, so the bar stays
		// hidden until show runs.
		layoutParams.topMargin = -layoutParams.height;
		this.setLayoutParams(layoutParams);
	
		this.setOnClickListener(new NoticeClickListener(this));
	}
	
	public void setDismissListener(DismissListener listener) {
		this.dismissListener = listener;
	}
	
	public void show(RelativeLayout root) {
		root.addView(this);
		ValueAnimator animator = ValueAnimator.ofFloat((float)layoutParams.topMargin, 0);
		animator.setDuration(500);
		animator.addUpdateListener(this.updateListener);
		animator.start();
		
		this.postDelayed(new NoticeHideTask(this), 2600);
	}
	
	public void dismiss() {
		// Disabled first, so a click during the slide-out does not trigger dismissal again.
		this.setEnabled(false);
		ValueAnimator animator = ValueAnimator.ofFloat((float)layoutParams.topMargin, -layoutParams.height);
		animator.setDuration(500);
		animator.addUpdateListener(this.updateListener);
		animator.start();
		animator.addListener(new NoticeRemoveListener(this));
	}
}
