package com.draberio.jianai360.activity.LoginSignup;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Event.ChangePasswordResultEvent;
import com.draberio.jianai360.Event.RequestVerifyCodeResultEvent;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.app.MainService;

import unnamed.DisplayUtil;
import unnamed.ForgetPasswordCodeFocusListener;
import unnamed.ForgetPasswordPasswordFocusListener;
import unnamed.ForgetPasswordPhoneFocusListener;
import unnamed.ForgetPasswordPhoneWatcher;
import unnamed.ForgetPasswordSendClickListener;
import unnamed.ForgetPasswordSubmitClickListener;
import unnamed.ForgetPasswordTextWatcher;
import unnamed.InputValidator;
import unnamed.LayoutHelper;
import unnamed.LoginFormView;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends LoginBaseActivity {
    /**
     * Created in onSetupContent. The listeners bound in bindListeners read and change this form
     * through the public field.
     */
    public LoginFormView form;
    private TextView submitButton;

    /**
     * Taken from the type-6 check result. It is passed both to the verification-code request and
     * to LoginActivity.start after a successful reset.
     */
    public String resetToken;
    TextWatcher inputWatcher = new ForgetPasswordTextWatcher(this);
    /**
     * Becomes true only after a verification code is sent successfully. validateInput rejects
     * submission while it is false.
     */
    boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; add or remove both together.
        EventBus.getDefault().register(this);

        MainService.resetNetwork();
        bindListeners();
    }

    @Subscribe
    public void onEventMainThread(SignUpCheckResultEvent event) {
        // Only type 6 advances the flow; other successful types are ignored. On success the
        // loading dialog stays up, and the RequestVerifyCodeResultEvent handler hides it once the
        // code request answers.
        if (event.isSuccess()) {
            if (event.type == 6) {
                resetToken = event.ext;
                form.sendCodeButton.setEnabled(true);
                RequestVerifyCode.RequestFor("/L/findwd_verify", resetToken);
            }
        } else {
            hideLoadingDialog();
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ChangePasswordResultEvent event) {
        hideLoadingDialog();
        if (event.isSuccess()) {
            showToast("修改成功,请重新登录");
            // finishAffinity closes this screen and the activities below it in the task. The login
            // screen is then started fresh with the reset token.
            finishAffinity();
            LoginActivity.start(this, resetToken);
        } else {
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(RequestVerifyCodeResultEvent event) {
        hideLoadingDialog();

        if (event.isSuccess()) {
            codeSent = true;
            showNotice("验证码发送成功");
        } else {
            showTip(event.GetMsg());
        }
        // Runs after both success and failure, so the send-code button is re-checked against the
        // phone number currently typed.
        updateSubmitState();
    }

    void bindListeners() {
        // One shared watcher listens to all three fields. The phone field also gets a second,
        // phone-specific watcher.
        form.phoneField.editText.addTextChangedListener(inputWatcher);
        form.passwordField.input.addTextChangedListener(inputWatcher);
        form.codeField.editText.addTextChangedListener(inputWatcher);
        form.phoneField.editText.addTextChangedListener(new ForgetPasswordPhoneWatcher(this));
        form.sendCodeButton.setOnClickListener(new ForgetPasswordSendClickListener(this));

        form.phoneField.editText.setOnFocusChangeListener(new ForgetPasswordPhoneFocusListener(this));
        form.passwordField.input.setOnFocusChangeListener(new ForgetPasswordPasswordFocusListener(this));
        form.codeField.editText.setOnFocusChangeListener(new ForgetPasswordCodeFocusListener(this));
    }

    /**
     * Only ever disables the send-code button, when the trimmed phone is not 11 characters or
     * fails DisplayUtil.isPhoneNumber. For example, "1380013" has 7 characters and disables it. A
     * valid 11-character number leaves the button as it was.
     */
    public void updateSubmitState() {
        String phoneNumber = form.phoneField.editText.getText().toString().trim();
        boolean validChecked = false;
        if (phoneNumber.length() == 11 && DisplayUtil.isPhoneNumber(phoneNumber)) {
            validChecked = true;
        }
        if (validChecked == false) {
            form.sendCodeButton.setEnabled(false);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with its own tip: phone, then
     * code sent, then code present, then code exactly 4 characters, then password present, then
     * password length, then weak password. For example, a code of "123" passes the empty check but
     * fails the length-4 check. All values are trimmed first, so whitespace-only input counts as
     * empty.
     */
    public boolean validateInput() {
        String phoneNumber = form.phoneField.editText.getText().toString().trim();
        String password = form.passwordField.input.getText().toString().trim();
        String code = form.codeField.editText.getText().toString().trim();

        boolean validChecked = false;
        if (phoneNumber.length() == 11 && DisplayUtil.isPhoneNumber(phoneNumber)) {
            validChecked = true;
        }
        if (validChecked == false) {
            showTip("请输入正确的手机号");
            return false;
        }

        if (codeSent == false) {
            showTip("请获取验证码");
            return false;
        }
        if (code.length() == 0) {
            showTip("请输入验证码");
            return false;
        }
        if (code.length() != 4) {
            showTip("验证码错误");
            return false;
        }

        if (password.length() == 0) {
            showTip("请输入密码");
            return false;
        }
        if (InputValidator.isPasswordLength(password) == false) {
            showTip("请输入6-18位密码");
            return false;
        }
        if (DisplayUtil.isWeakPassword(password)) {
            showTip("密码过于简单，请重新设置");
            return false;
        }
        return true;
    }

    @Override
    protected void onSetupContent() {
        form = new LoginFormView(this);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int offset = DisplayUtil.dpToPx(12.0f);
        parms.topMargin = offset;
        parms.leftMargin = offset;
        parms.rightMargin = offset;
        contentLayout.addView(form, parms);

        submitButton = addContentButton("完成", 20);
        submitButton.setOnClickListener(new ForgetPasswordSubmitClickListener(this));

        LinearLayout tipLayout = new LinearLayout(this);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparms.setMargins(dpToPx(12.0f), dpToPx(18.0f), dpToPx(12.0f), 0);
        contentLayout.addView(tipLayout, lparms);

        LinearLayout line1 = new LinearLayout(this);
        line1.setOrientation(LinearLayout.HORIZONTAL);
        TextView tip1 = TextStyles.createTextView(this, 46, "1.");
        // Each tip row has a fixed 20dp number column. The text takes the remaining width through
        // weight 1, so wrapped lines stay indented past the number.
        lparms = new LinearLayout.LayoutParams(dpToPx(20.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
        line1.addView(tip1, lparms);
        tip1 = TextStyles.createTextView(this, 46, "请输入注册或通过认证的手机号，点击【获取验证码】按钮，将手机收到的4位数验证码填入验证框");
        lparms = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        line1.addView(tip1, lparms);

        LinearLayout line2 = new LinearLayout(this);
        line2.setOrientation(LinearLayout.HORIZONTAL);
        TextView tip2 = TextStyles.createTextView(this, 46, "2.");
        lparms = new LinearLayout.LayoutParams(dpToPx(20.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
        line2.addView(tip2, lparms);
        tip2 = TextStyles.createTextView(this, 46, "若不能解决问题，请联系客服\n电话/QQ：4000-000-000");
        lparms = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        line2.addView(tip2, lparms);

        tipLayout.addView(line1);
        tipLayout.addView(line2);
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "忘记密码");
    }
}
