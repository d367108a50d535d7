/*
 * Runs the first sign-up step in one of two modes: phone number with password and a 4-digit code,
 * or user name with password when the name tab is offered and chosen. Watchers, focus listeners
 * and the next button call back into this activity. submitSignUp runs checkInput, which either
 * shows a tip or starts a server check, sets awaitingCheck and returns false. The EventBus handler
 * stores the accepted phone, name or code and, if a check was awaited, calls submitSignUp again,
 * so one tap can pass several checks in turn. When every check passes, the values go into the
 * shared SignUpUserInfo and SignUp2Activity opens.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.RequestVerifyCodeResultEvent;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.R;
import com.draberio.jianai360.app.MainApplication;
import com.draberio.jianai360.app.MainService;

import unnamed.ClearableEditText;
import unnamed.InputFilters;
import unnamed.PasswordField;
import unnamed.InputValidator;
import unnamed.LoginFormView;
import unnamed.SignUpSubmitClickListener;
import unnamed.SignUpVerifyCodeClickListener;
import unnamed.SignUpLoginNavClickListener;
import unnamed.SignUpTabChangeListener;
import unnamed.SignUpNextClickListener;
import unnamed.SignUpTermsClickListener;
import unnamed.SignUpChangeWatcher;
import unnamed.SignUpPhoneWatcher;
import unnamed.SignUpNameFocusListener;
import unnamed.SignUpPasswordFocusListener;
import unnamed.SignUpPhoneFocusListener;
import unnamed.SignUpConfirmPasswordFocusListener;
import unnamed.SignUpCodeFocusListener;
import unnamed.TabBarView;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import unnamed.ViewUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 手机号/用户名注册
public class SignUpActivity extends LoginBaseActivity {

    // 用户名输入框
    public LinearLayout accountPanel = null;
    /**
     * Created only in initAccountInput, which runs only when MainApplication.noSignUpByName is
     * false; otherwise these stay null.
     */
    private ClearableEditText usernameInput;
    private PasswordField passwordInput;

    // 手机密码输入
    public LoginFormView phoneInput;
    public LinearLayout phonePanel;

    // 下一步按钮
    private TextView nextButton;

    /**
     * Shared by the phone form's password and code fields and by both name-form fields; only the
     * phone field gets phoneWatcher.
     */
    TextWatcher inputWatcher = new SignUpChangeWatcher(this);
    TextWatcher phoneWatcher = new SignUpPhoneWatcher(this);

    /**
     * Set when checkInput has sent a server check and stopped; the next successful result calls
     * submitSignUp again, and a failed one clears it.
     */
    boolean awaitingCheck = false;
    /**
     * Number accepted by a type 1 check; checkInput checks again whenever the typed number
     * differs, and it is cleared while the typed number is under 11 characters.
     */
    public String verifiedPhone;
    /**
     * Value from a type 5 result; checkInput passes the code step only when the typed 4-character
     * code equals it.
     */
    public String verifyCodeResult;
    /**
     * Set when sending the code succeeds, and cleared when a different phone number is accepted.
     */
    public boolean verifyCodeSent = false;

    /**
     * Name accepted by a type 2 check; the name path checks again whenever the typed name differs.
     */
    public String signedUpAccount;

    /**
     * Static accessors that return the private input fields of the given activity.
     */
    public static ClearableEditText getUsernameInput(SignUpActivity activity) {
        return activity.usernameInput;
    }

    public static PasswordField getPasswordInput(SignUpActivity activity) {
        return activity.passwordInput;
    }

    public TabBarView loginTabs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets both onEventMainThread handlers receive results; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Reads the input views, so they must exist by now; the name-field listeners use the same
        // noSignUpByName condition as initAccountInput.
        initListeners();
        MainService.resetNetwork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SignUpCheckResultEvent result) {
        if (result.isSuccess()) {
            // The type tells which value the server accepted: 2 a user name, 1 a phone number, 5 a
            // code.
            if (result.type == 2)
                signedUpAccount = result.ext;
            else if (result.type == 1)
            {
                // A code sent to or checked for another number does not count for this one.
                if (!result.ext.equals(verifiedPhone)) {
                    verifyCodeResult = null;
                    verifyCodeSent = false;
                }
                verifiedPhone = result.ext;
                // An accepted number makes the send-code button usable again.
                phoneInput.sendCodeButton.setEnabled(true);
            }
            else if (result.type == 5)
                verifyCodeResult = result.ext;

            // Resumes the waiting submit. With a new number, the first tap sends a type 1 check;
            // this call reruns checkInput, which may then send the code check, and a second
            // success here reaches SignUp2Activity.
            if (awaitingCheck) {
                awaitingCheck = false;
                submitSignUp();
            }
        } else {
            // A failed check ends the waiting submit, so a later success does not resume it.
            awaitingCheck = false;
            showTip(result.GetMsg());
        }
        // Runs after every result, so the send-code button follows the current phone text.
        updateNextButton();
    }

    /**
     * Does nothing when checkInput fails or has sent a check; the result handler calls it again
     * once that check succeeds.
     */
    public void submitSignUp() {
        if(checkInput()) {
            // No tab bar, when name sign-up is off, or tab 0 means phone mode; any other tab means
            // name mode.
            if (loginTabs == null || loginTabs.getSelectedIndex() == 0) {
                String passwd = phoneInput.passwordField.input.getText().toString().trim();
                // instance() creates the singleton before the static setter writes to it. After
                // checkInput, verifiedPhone equals the typed number.
                SignUpUserInfo.instance().setPhoneMode(verifiedPhone, passwd, phoneInput.codeField.editText.getText().toString());
            } else {
                String passwd = passwordInput.input.getText().toString().trim();
                SignUpUserInfo.instance().setAccountMode(signedUpAccount, passwd);
            }
            VersionUtility.LogRegStep(2);

            // Static flag set before opening, so SignUp2Activity can tell it was reached from
            // sign-up.
            SignUp2Activity.forSignUp = true;
            openActivity(SignUp2Activity.class);
        }
    }

    @Override
    protected void onSetupContent() {
        // The phone form is always added. The name form is added only when name sign-up is
        // allowed, and it starts hidden.
        initPhoneInput();
        if (!MainApplication.noSignUpByName)
            initAccountInput();

        nextButton = addContentButton("下一步", 20);
        nextButton.setOnClickListener(new SignUpSubmitClickListener(this));

        LinearLayout agreeTip = new LinearLayout(this);
        agreeTip.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams agreeTipLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        agreeTipLayoutParam.topMargin = dpToPx(20);
        contentLayout.addView(agreeTip, agreeTipLayoutParam);

        TextView t = TextStyles.createTextView(this, 0x39, "注册即表示您已阅读并同意 ");
        t.setPadding(0, dpToPx(4), 0, dpToPx(4));
        agreeTip.addView(t);

        t = createTextView(Color.parseColor("#10caa5"), 12, "《简爱服务条款》");
        t.setPadding(0, dpToPx(4), 0, dpToPx(4));
        agreeTip.addView(t);
        t.setOnClickListener(new SignUpTermsClickListener(this));
    }

    /**
     * Builds phonePanel with 12 dp top and side margins. It holds the LoginFormView and a red,
     * end-aligned tip, and the watchers are attached last.
     */
    void initPhoneInput() {
        phonePanel = new LinearLayout(this);
        phonePanel.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int v = DisplayUtil.dpToPx(12.0f);
        p.topMargin=v;
        p.rightMargin=v;
        p.leftMargin=v;

        contentLayout.addView(phonePanel, p);

        phoneInput = new LoginFormView(this);
        p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        phonePanel.addView(phoneInput, p);

        TextView tip = createTextViewWithGravity(0xffff3333, 12, "*手机号不公开，仅用于登录*", Gravity.END);
        p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.topMargin = dpToPx(10);
        p.rightMargin = dpToPx(12);
        phonePanel.addView(tip, p);

        phoneInput.phoneField.editText.addTextChangedListener(phoneWatcher);
        phoneInput.passwordField.input.addTextChangedListener(inputWatcher);
        phoneInput.codeField.editText.addTextChangedListener(inputWatcher);
    }

    void initAccountInput() {
        accountPanel = createCardLayout(this);
        usernameInput = new ClearableEditText(this, 0, R.drawable.icon_clear);
        TextStyles.applyStyleWithHint(usernameInput.editText, 2, 3);
        usernameInput.setBackgroundColor(0);
        usernameInput.editText.setHint("请输入用户名(4-18位英文或数字)");
        usernameInput.setMaxLength(18);
        InputFilters.setLengthAndCharType(usernameInput.editText, 18, 6);
        addInputRow(R.drawable.icon_let, usernameInput, accountPanel);

        addDivider(accountPanel);

        passwordInput = new PasswordField(this, 0, R.drawable.icon_password, R.drawable.selector_eye);
        passwordInput.input.setHint("请输入密码(6~18位数字或字母)");
        passwordInput.setBackgroundColor(0);
        passwordInput.setMaxLength(18);
        TextStyles.applyStyleWithHint(passwordInput.input, 2, 3);
        addInputRow(R.drawable.icon_let, passwordInput, accountPanel);

        LinearLayout.LayoutParams cardLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int padding12 = DisplayUtil.dpToPx(12.0f);
        cardLayoutParam.topMargin = padding12;
        cardLayoutParam.rightMargin = padding12;
        cardLayoutParam.leftMargin = padding12;

        contentLayout.addView(accountPanel, cardLayoutParam);

        // Starts hidden, so the phone form is what shows first.
        accountPanel.setVisibility(View.GONE);

        usernameInput.editText.addTextChangedListener(inputWatcher);
        passwordInput.input.addTextChangedListener(inputWatcher);
    }

    /**
     * Looks only at the phone form. It clears verifiedPhone below 11 characters. It disables
     * send-code unless the text is exactly 11 characters that DisplayUtil.isPhoneNumber accepts.
     * In name mode it changes nothing.
     */
    public void updateNextButton() {
        if (loginTabs == null || loginTabs.getSelectedIndex() == 0) {
            String userName = phoneInput.phoneField.editText.getText().toString().trim();
            if (userName.length()<11)
                verifiedPhone = null;

            // only disabled here; enabled again when the phone check succeeds
            boolean unableVerify = userName.length() != 11 || !DisplayUtil.isPhoneNumber(userName);
            if (unableVerify)
                phoneInput.sendCodeButton.setEnabled(false);
        }
    }

    /**
     * Returns true only when every rule passes. Each false return either shows a tip or starts an
     * asynchronous server check with awaitingCheck set.
     */
    boolean checkInput() {
        String phoneNum;
        String passwd;
        if (loginTabs == null || loginTabs.getSelectedIndex() == 0) {
            phoneNum = phoneInput.phoneField.editText.getText().toString().trim();
            passwd = phoneInput.passwordField.input.getText().toString().trim();
            String codeStr = phoneInput.codeField.editText.getText().toString().trim();

            if(phoneNum.length()<11)
                verifiedPhone = null;

            boolean unableVerify = !(phoneNum.length() == 11 && DisplayUtil.isPhoneNumber(phoneNum));
            if (unableVerify) {
                showTip("请输入正确的手机号");
                return false;
            }

            // The number is not yet accepted or has changed since, so it sends a type 1 check and
            // waits; the handler resubmits on success.
            if (verifiedPhone==null ||!verifiedPhone.equals(phoneNum))
            {
                SignUpMgr.Check(1, phoneNum);
                awaitingCheck = true;
                return false;
            }
            // A successful send-code result is needed before the typed code is looked at.
            if (!verifyCodeSent)
            {
                showTip("请获取验证码");
                return false;
            }

            // For example, "123" fails with a tip, while "1234" that differs from verifyCodeResult
            // sends a server code check and waits.
            if (codeStr.length() == 0) {
                showTip("请输入验证码");
                return false;
            } else if (codeStr.length() != 4) {
                showTip("验证码错误");
                return false;
            }
            else if (verifyCodeResult==null||verifyCodeResult.length()!=4|| !codeStr.equals(verifyCodeResult)){
                awaitingCheck=true;
                SignUpMgr.CheckCode(verifiedPhone, codeStr);
                return false;
            }


        } else {
            String userName = usernameInput.editText.getText().toString().trim();
            passwd = passwordInput.input.getText().toString().trim();
            if (!InputValidator.isNicknameLength(userName)) {
                showTip("请输入4-18位英文或数字");
                return false;
            }
            // The name is not yet accepted or has been edited since, so a type 2 check is sent and
            // submit resumes on success.
            if (signedUpAccount==null || !signedUpAccount.equals(userName)) {
                awaitingCheck=true;
                SignUpMgr.Check(2, userName);
                return false;
            }
        }

        // Both modes reach these password rules only after their own checks: non-empty, a length
        // accepted by isPasswordLength, then not weak.
        if (passwd.length() == 0) {
            showTip("请输入密码");
            return false;
        }
        if (!InputValidator.isPasswordLength(passwd)) {
            showTip("请输入6-18位密码");
            return false;
        }

        if (DisplayUtil.isWeakPassword(passwd)) {
            showTip("密码过于简单，请重新设置");
            return false;
        }

        return true;
    }

    void initListeners() {
        if (!MainApplication.noSignUpByName) {
            this.usernameInput.editText.setOnFocusChangeListener(new SignUpNameFocusListener(this));
            this.passwordInput.input.setOnFocusChangeListener(new SignUpPasswordFocusListener(this));
        }
        this.phoneInput.phoneField.editText.setOnFocusChangeListener(new SignUpPhoneFocusListener(this));
        this.phoneInput.passwordField.input.setOnFocusChangeListener(new SignUpConfirmPasswordFocusListener(this));
        this.phoneInput.codeField.editText.setOnFocusChangeListener(new SignUpCodeFocusListener(this));
        this.phoneInput.sendCodeButton.setOnClickListener(new SignUpVerifyCodeClickListener(this));
    }

    @Subscribe
    public void onEventMainThread(RequestVerifyCodeResultEvent event) {
        // The loading dialog closes in both outcomes. Only success sets verifyCodeSent, which
        // checkInput needs before it looks at the code.
        this.hideLoadingDialog();
        if (event.isSuccess()) {
            verifyCodeSent = true;
            showNotice("验证码发送成功");
        } else {
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onSetupTitleBar() {
        // Without name sign-up there is no tab bar, so loginTabs stays null and the phone form is
        // the only mode.
        if (MainApplication.noSignUpByName) {
            LayoutHelper.showMessage(this, this.titleBar, "手机号注册");
        }
        else {
            RelativeLayout l = new RelativeLayout(this);
            l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);


            final String[] tabs = {"手机号", "用户名"};

            // Outside debug mode the bar has short tab labels and a login link at the right; in
            // debug mode it has longer labels and no login link.
            if (!MainApplication.debugMode) {
                loginTabs = new TabBarView(this, tabs, 32);
                TextView navLogin = TextStyles.createStyledTextView(this, 7, "登录", Gravity.CENTER);

                RelativeLayout.LayoutParams navLoginParams = new RelativeLayout.LayoutParams(dpToPx(56), dpToPx(44));
                navLoginParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                l.addView(navLogin, navLoginParams);
                navLogin.setOnClickListener(new SignUpLoginNavClickListener(this));
                l.addView(loginTabs, p);

            } else {
                loginTabs = new TabBarView(this, new String[]{"手机号注册", "用户名注册"}, 21);
                l.addView(loginTabs, p);
            }
            // Tab changes go to SignUpTabChangeListener. Its index decides the mode in
            // submitSignUp, updateNextButton and checkInput.
            loginTabs.setTabChangedListener(new SignUpTabChangeListener(this));

            ImageView nav = new ImageView(this);
            ViewUtil.setViewBackground(nav, DisplayUtil.createResStateDrawable(R.drawable.nav_back_dark, R.drawable.nav_back_dark_pressed));
            p = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(44.0f), DisplayUtil.dpToPx(44.0f));
            p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            l.addView(nav, p);

            nav.setOnClickListener(new SignUpNextClickListener(this));
            LayoutHelper.replaceContent(this, titleBar, l);
        }
    }

}
