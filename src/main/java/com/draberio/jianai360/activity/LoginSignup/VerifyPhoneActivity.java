/*
 * Runs the phone-verification step: a card holding a phone field with a countdown send-code
 * button, a code field, a next button, and a row linking to account binding. Send-code and
 * code-check results come back as EventBus events, handled only while this activity is current.
 * phoneNumber is captured when a send succeeds, and verifyCode only after SignUpMgr.CheckCode
 * reports success with type 5. goToSignUp2 then writes both values into SignUpUserInfo and opens
 * SignUp2Activity.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.RequestVerifyCodeResultEvent;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ClearableEditText;
import unnamed.CountdownButton;
import unnamed.VerifyCodeClickListener;
import unnamed.ResendCodeClickListener;
import unnamed.SignUpBindClickListener;
import unnamed.PhoneTextWatcher;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyPhoneActivity extends LoginBaseActivity {

    // views
    public ClearableEditText phoneInput;
    public CountdownButton sendCodeButton;
    public ClearableEditText codeInput;
    private TextView nextButton;

    public String phoneNumber;
    public String verifyCode;

    // states
    TextWatcher phoneWatcher = new PhoneTextWatcher(this);
    public boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {
        restoreContentView();
        LinearLayout testCard;
        {
            testCard = createCardLayout(this);
            // Card height is 73 + 23.5 = 96.5dp: the two input rows and the divider.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(73 + 23.5f));
            layoutParams.topMargin = layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dpToPx(12);
            contentLayout.addView(testCard, layoutParams);

            LinearLayout inputRow = new LinearLayout(this);
            inputRow.setOrientation(LinearLayout.HORIZONTAL);
            inputRow.setGravity(Gravity.CENTER_VERTICAL);
            addInputRow(R.drawable.signup_phone, inputRow, testCard);

            phoneInput = new ClearableEditText(this, 0, R.drawable.edit_frame);
            phoneInput.setBackgroundColor(0);
            TextStyles.applyStyleWithHint(phoneInput.editText, 2, 3);
            phoneInput.editText.setHint("手机号");
            phoneInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
            // The 11-digit limit matches the length check in verifyAndNext.
            phoneInput.setMaxLength(11);
            LinearLayout.LayoutParams layoutParamsChild = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParamsChild.weight = 1;
            inputRow.addView(phoneInput, layoutParamsChild );
            phoneInput.editText.addTextChangedListener(phoneWatcher);

            sendCodeButton = new CountdownButton(this);
            sendCodeButton.setBackground(DisplayUtil.createStateDrawableWithDisabled(ActivityCommon.createRoundedDrawable(Color.parseColor("#eab72f"), 2.5f),
                    ActivityCommon.createRoundedDrawable(Color.parseColor("#bb9226"), 2.5f),
                    ActivityCommon.createRoundedDrawable(Color.parseColor("#cccccc"), 2.5f)));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(85), DisplayUtil.dpToPx(34));
            layoutParams2.rightMargin = DisplayUtil.dpToPx(10);
            inputRow.addView(sendCodeButton, layoutParams2 );
            // Starts disabled; phoneWatcher is attached to the phone field just above.
            sendCodeButton.setEnabled(false);

            addDivider(testCard);

            codeInput = new ClearableEditText(this, 0, R.drawable.edit_frame);
            codeInput.setBackgroundColor(0);
            TextStyles.applyStyleWithHint(codeInput.editText, 2, 3);
            codeInput.editText.setHint("验证码");
            codeInput.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The 4-digit limit matches the length check in verifyAndNext.
            codeInput.setMaxLength(4);
            addInputRow( R.drawable.verifycode, codeInput, testCard);

            sendCodeButton.setOnClickListener(new VerifyCodeClickListener(this));
            nextButton = addContentButton("下一步", 20);
            nextButton.setOnClickListener(new ResendCodeClickListener(this));
        }

        {
            LinearLayout tepCard = new LinearLayout(this);
            tepCard.setPadding(DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5));
            tepCard.setOrientation(LinearLayout.HORIZONTAL);
            tepCard.addView(TextStyles.createTextView(this, 57, "若您已有简爱账号,点击这里"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tepCard.addView(TextStyles.createTextView(this, 34, "立即绑定 >"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = DisplayUtil.dpToPx(23);
            contentLayout.addView(tepCard, layoutParams);

            tepCard.setOnClickListener(new SignUpBindClickListener(this));
        }
    }



    @Subscribe
    public void onEventMainThread(RequestVerifyCodeResultEvent event) {
        if (DisplayUtil.getActivity() == this) {
            hideLoadingDialog();

            if (event.isSuccess()) {
                codeSent = true;
                showNotice("验证码发送成功");
                // The number is read from the field when the result arrives, and this saved value,
                // not the field, is what verifyAndNext sends and stores.
                phoneNumber = phoneInput.editText.getText().toString().trim();
            } else {
                showTip(event.GetMsg());
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure: an 11-digit valid phone, a code already
     * sent, a non-empty code, then exactly 4 digits; e.g. a 10-digit entry shows the wrong-number
     * tip and never reaches the code checks.
     */
    public void verifyAndNext() {
        String phone = phoneInput.editText.getText().toString().trim();
        String verifyingCode = codeInput.editText.getText().toString().trim();
        // Editing the phone below 11 digits drops the saved number, so a new code must be
        // requested before continuing.
        if (phone.length() < 11) phoneNumber = null;

        boolean phoneValid = phone.length() == 11 && DisplayUtil.isPhoneNumber(phone);
        if (!phoneValid) {
            showTip("请输入正确的手机号");
            return;
        }

        if (phoneNumber == null || !codeSent) {
            showTip("请获取验证码");
            return;
        }

        if (verifyingCode.length() == 0) {
            showTip("请输入验证码");
            return;
        }

        if (verifyingCode.length() != 4) {
            showTip("验证码错误");
            return;
        }

        // The first pass sends the code for checking; once verifyCode is set by a successful
        // check, later presses go straight to goToSignUp2 without checking again.
        if (verifyCode == null) {
            showLoading();
            SignUpMgr.CheckCode(phoneNumber, verifyingCode);
        } else {
            goToSignUp2();
        }
    }

    void goToSignUp2() {
        // Sets forSignUp to false, the same value the WeChat path in StartupActivity uses.
        SignUpUserInfo.instance().phoneMode = true;
        SignUpUserInfo.instance().username = phoneNumber;
        SignUpUserInfo.instance().code = verifyCode;
        SignUp2Activity.forSignUp = false;
        openActivity(SignUp2Activity.class);
    }

    @Subscribe
    public void onEventMainThread(SignUpCheckResultEvent event) {
        if (DisplayUtil.getActivity() == this) {
            hideLoadingDialog();

            if (event.isSuccess()) {
                // Only type 5 moves on; a successful result of any other type does nothing here.
                if (event.type == 5) {
                    // The code is read from the field when the result arrives and is kept, so
                    // later presses of next skip the check.
                    verifyCode = codeInput.editText.getText().toString().trim();
                    goToSignUp2();
                }
            } else {
                showTip(event.GetMsg());
            }
        }
    }
    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "手机验证");
    }
}
