/*
 * A form for a phone number and a four-digit code that requests the code in two server steps and
 * reports validity through VerifyCallback. Pressing send runs a sign-up check of type 7. A
 * successful reply for the still-current number starts the countdown and requests the code, and a
 * successful code reply for that number sets codeSent. refreshState enables send for a well-formed
 * number, and reports valid only when a code was sent to the current number and four digits are
 * entered. The constructor registers on the event bus, so release must be called.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Event.RequestVerifyCodeResultEvent;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.ActivityCommon;

public class PhoneVerifyView extends LinearLayout
{
	public String phoneSent;
	ActivityCommon activity;

	public interface VerifyCallback
	{
		void onValidChanged(boolean isValid);
	}
	
	VerifyCallback callback = null;
	
	ClearableEditText phoneField;
	ClearableEditText codeField;
	CountdownButton sendButton;
	
	public void setCallback(VerifyCallback callback) {
		this.callback = callback;
	}
	
	public PhoneVerifyView(ActivityCommon activity)
	{
		super(activity);
		
		this.activity = activity;

		setOrientation(LinearLayout.VERTICAL);

		phoneField = new ClearableEditText(activity, 12);
		codeField = new ClearableEditText(activity, 12);
		
		TextStyles.applyStyleWithHint(phoneField.editText, 4, 3);
		TextStyles.applyStyleWithHint(codeField.editText, 4, 3);
		
		phoneField.editText.setHint("请输入您的手机号");
		codeField.editText.setHint("请输入验证码");
		
		phoneField.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		// Input is capped at 11 characters for the phone and 4 for the code.
		phoneField.setMaxLength(11);
		
		codeField.setMaxLength(4);
		codeField.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		// textWatcher is a field initializer, which Java runs before this constructor body, so it
		// is not null here.
		phoneField.editText.addTextChangedListener(textWatcher);
		codeField.editText.addTextChangedListener(textWatcher);
		
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			DisplayUtil.dpToPx(48));

		LinearLayout phoneLayout = new LinearLayout(activity);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(phoneLayout, rowParams);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			0, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		phoneLayout.addView(phoneField, params);
		
		sendButton = new CountdownButton(activity);
		params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(93), LinearLayout.LayoutParams.MATCH_PARENT);
		phoneLayout.addView(sendButton, params);
		// Stays disabled until refreshState sees a valid phone number.
		sendButton.setEnabled(false);
		
		activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
		
		addView(codeField, rowParams);
		
		activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
		
		sendButton.setOnClickListener(new SendCodeClick(this));
		
		EventBus.getDefault().register(this);
	}
	
	public void release() {
		EventBus.getDefault().unregister(this);
	}
	
	TextWatcher textWatcher = new OwnerTextWatcher(this);
		
	boolean codeSent = false;
	
	void requestCode() {
		SignUpMgr.Check(7, getPhoneText());
		// Disabled to block repeat requests until the check reply enables it again.
		sendButton.setEnabled(false);
	}
	
	@Subscribe
	public void onEventMainThread(SignUpCheckResultEvent event)
	{
		if (event.type == 7) {  // 发送验证码
			sendButton.setEnabled(true);
			if (event.isSuccess()) {
				// The number may have been edited while the check was pending; only a match goes
				// on, and otherwise the user is asked to request again.
				if (event.ext.equals(getPhoneText())) {
					// Cleared so an older code no longer counts as valid until the new request
					// succeeds.
					codeSent = false;
					phoneSent = event.ext;
					
					sendButton.startCountdown();
					
					ServerUtility.SetAPITag(activity);
					RequestVerifyCode.RequestFor("/R/verify", phoneSent);
				}
				else {
					activity.showNotice("手机号已经更改，请重新获取");
				}
			}
			else {
				activity.showTip(event.GetMsg());
			}
		}
	}
	
	@Subscribe
	public void onEventMainThread(RequestVerifyCodeResultEvent event)
	{
		// The tag and reason check skips code replies meant for other screens.
		if (event.tag == activity && event.reason.equals("/R/verify"))
		{
			if (event.isSuccess()) {
				if (phoneSent.equals(getPhoneText())) {
					activity.showNotice("验证码发送成功");
					codeSent = true;
				}
			}
			else {
				activity.showTip(event.GetMsg());
			}
		}
	}

	void refreshState() {
		String phone = getPhoneText();
		String code = getCodeText();
		sendButton.setEnabled(DisplayUtil.isPhoneNumber(phone));

		// Example: a code was sent to 13800000000, the field still holds that number, and 1234 is
		// entered, so the callback gets true. Editing the phone makes it false. The callback is
		// called on every refresh, so it can receive the same value again.
		if (codeSent && phoneSent.equals(phone) && DisplayUtil.isFourDigitCode(code)) {
			if (callback != null) {
				callback.onValidChanged(true);
			}
		}
		else {
			if (callback != null) {
				callback.onValidChanged(false);
			}
		}
	}
	
	public String getPhoneText() {
		return phoneField.editText.getText().toString().trim();
	}
	
	public String getCodeText() {
		return codeField.editText.getText().toString().trim();
	}
}
