/*
 * Shows either a summary of the verified phone or a phone-and-code form, and reports readiness
 * through the PlaybackControl listener; isPlaying is true when the phone is bound or the form
 * holds a valid code. The constructor chooses from IdentifyManager.telInfo. States 1 or 2 with
 * valid info show the summary. States 1 or 2 with invalid info register on the event bus and fetch
 * fresh info, showing nothing until the reply arrives. Any other state shows the form. Callers
 * must call release to drop the event bus registrations.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.GetIdentifyTelInfoResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class PhoneIdentifyView extends LinearLayout implements PlaybackControl
{
	InviteLetterActivity activity;
	PhoneVerifyView verifyPanel;
	
	LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	/**
	 * Holds the last state sent to the listener; notifyChanged compares it with isPlaying so the
	 * same state is not sent twice.
	 */
	boolean notified = false;
	
	public PhoneIdentifyView(InviteLetterActivity activity)
	{
		super(activity);
		
		this.activity = activity;
		
		setOrientation(VERTICAL);
		setBackgroundColor(
			Color.parseColor("#f0f0f0"));
		
		bound = IdentifyManager.telInfo.tel_state == 2 || IdentifyManager.telInfo.tel_state == 1;
		if (bound) {
			if (IdentifyManager.telInfo.valid) {
				showVerified(IdentifyManager.telInfo.tel);
			}
			else {
				// Cleared so isPlaying reports false while fresh phone info is fetched; the reply
				// handler sets it back on success.
				bound = false;
				EventBus.getDefault().register(this);
				IdentifyManager.GetTelInfo(UserMgr.currentUser.uid);
			}
		}
		else {
			showUnverified();
		}
	}

	boolean bound = true;
	boolean phoneValid = false;
	
	public String getPhone() {
		// When the phone is bound, both getters return empty strings; otherwise they return the
		// form's trimmed text.
		return !bound ? verifyPanel.getPhoneText() : "";
	}
	
	public String getCode() {
		return !bound ? verifyPanel.getCodeText() : "";
	}
	
	void showUnverified() {
		// Both builders start by clearing the view, so switching from one state to the other
		// replaces all content.
		removeAllViews();
		
		showNotice(false);
		activity.addSimpleDivider(this,
			Color.parseColor("#cccccc"), 0.5f);
		
		// 添加验证界面
		verifyPanel = new PhoneVerifyView(activity);
		addView(verifyPanel, new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		verifyPanel.setCallback(new ViewVerifyCallback(this));
		
		// 添加说明
		TextView tip = TextStyles.createTextView(activity, 33, "*通过手机认证，便于您能接收短信提醒*");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = DisplayUtil.dpToPx(12);
		params.topMargin = DisplayUtil.dpToPx(18);
		params.bottomMargin = DisplayUtil.dpToPx(20);
		addView(tip, params);
	}
	
	@Subscribe
	public void onEventMainThread(GetIdentifyTelInfoResultEvent event)
	{
		// Reached only after the constructor registered because the bound info was invalid.
		// Success stores the new info, shows the summary and marks the phone bound; failure shows
		// the message and falls back to the form.
		if (event.isSuccess()) {
			IdentifyManager.telInfo = event.item;
			showVerified(IdentifyManager.telInfo.tel);
			
			bound = true;
			notifyChanged();
		}
		else {
			activity.showTip(event.GetMsg());
			showUnverified();
		}
	}
	
	void showVerified(String phone) {
		removeAllViews();
		
		showNotice(true);
		
		LinearLayout content = new LinearLayout(activity);
		content.setBackgroundColor(-1);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(12);
		params.bottomMargin = DisplayUtil.dpToPx(20);
		addView(content, params);
		
		LinearLayout titleLayout = new LinearLayout(activity);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		View icon = new View(activity);
		icon.setBackgroundResource(2130838097);
		params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
		params.rightMargin = DisplayUtil.dpToPx(4);
		titleLayout.addView(icon, params);
		
		TextView tip = TextStyles.createTextView(activity, 4, "您已通过手机认证");
		titleLayout.addView(tip, wrapParams);
		params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtil.dpToPx(22);
		params.bottomMargin = DisplayUtil.dpToPx(8);
		content.addView(titleLayout, params);
		
		tip = TextStyles.createTextView(activity, 25, "认证信息："+phone);
		content.addView(tip, wrapParams);
		params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtil.dpToPx(8);
		params.bottomMargin = DisplayUtil.dpToPx(4);
		content.addView(TextStyles.createTextView(activity, 9, "（请确认您的手机号是否可以接收短信）"), params);
		
		params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = DisplayUtil.dpToPx(19);
		content.addView(TextStyles.createTextView(activity, 9, "如需修改请联系客服"), params);
	}
	
	void showNotice(boolean isActive) {
		// The first sentence depends on the state and the second is always the same; applyToView
		// then puts the built text into the builder's text view.
		SpannableTextBuilder tip = new SpannableTextBuilder(activity);
		if (isActive) {
			tip.appendColored("诚信会员一切以诚信为准，我们希望您确认您的手机号", 18);
		}
		else {
			tip.appendColored("诚信会员一切以诚信为准，我们诚邀您先通过手机认证", 18);
		}
		tip.appendColored("（示例平台承诺：认证信息仅限认证使用，不对外公开）", 69)
			.applyToView();
	
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(12);
		params.topMargin = params.bottomMargin = DisplayUtil.dpToPx(14);
		addView(tip.textView, params);
	}

	StateListener listener;
	
	void notifyChanged() {
		// Example: notified is false and the phone becomes bound, so isPlaying is true, notified
		// flips to true, and the listener gets true. With no listener set, notified stays
		// unchanged, so a later call made after a listener is set still reports the change.
		if (notified != isPlaying()) {
			if (listener != null) {
				notified = !notified;
				listener.onStateChanged(notified);
			}
		}
	}
	
	@Override
	public boolean isPlaying() {
		return bound || phoneValid;
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
	}

	@Override
	public void togglePlayback() {
	}
	
	public void release() {
		if (verifyPanel != null) {
			verifyPanel.release();
		}
		// This view registers only on the refetch path, so it checks before unregistering.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
