/*
 * Binds an existing account, entered by ID, phone, user name or nickname plus a password. The
 * screen has a header line, two 48 dp rows and a bind button that starts disabled. Separate
 * listener classes, each given this activity, handle the bind click, text changes and the
 * title-bar register button. Results arrive over EventBus: a bind result closes the loading dialog
 * and shows its message. A login result goes to VersionCheckHelper with MainActivity as target,
 * but only while DisplayUtil.getActivity() returns this instance.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.LoginBindResultEvent;
import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.MainActivity;

import unnamed.ClearableEditText;
import unnamed.PasswordField;
import unnamed.SignUpBindSubmitClickListener;
import unnamed.SignUpBindToSignUpClickListener;
import unnamed.SignUpBindInputWatcher;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import unnamed.VersionCheckHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignUpBindActivity extends ActivityCommon
{
    private ClearableEditText usernameInput;
    private PasswordField passwordInput;
    private TextView bindButton;

    TextView registerLink;

    /**
     * Defaults to true; onSetupContent replaces it with the "a" extra that launch writes.
     */
    boolean isRegisterMode = true;
    TextWatcher inputWatcher = new SignUpBindInputWatcher(this);


    /**
     * Static accessors that return the private views of the given activity.
     */
    public static ClearableEditText getUsernameInput(SignUpBindActivity activity) {
        return activity.usernameInput;
    }

    public static PasswordField getPasswordInput(SignUpBindActivity activity) {
        return activity.passwordInput;
    }

    public static TextView getBindButton(SignUpBindActivity activity) {
        return activity.bindButton;
    }

    /**
     * Starts this screen with the mode stored under the extra key "a", the key onSetupContent
     * reads back.
     */
    public static void launch(Context context, boolean isRegisterMode)
    {
        Intent intent = new Intent();
        intent.setClass(context, SignUpBindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("a", isRegisterMode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration is needed for the two result handlers below; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginBindResultEvent event)
    {
        hideLoadingDialog();
        showTip(event.GetMsg());
    }

    /** A successful bind logs the account in: on to the main page, as from the login page. */
    @Subscribe
    public void onEventMainThread(LoginResultEvent event)
    {
        if (DisplayUtil.getActivity() == this)
            VersionCheckHelper.handleResult(this, event.result, event.value, MainActivity.class);
    }

    @Override
    protected void onSetupContent()
    {
        headerLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but lack the key, getBoolean returns false, not this field's default
            // of true.
            isRegisterMode = bundle.getBoolean("a");
        }

        TextView t = TextStyles.createStyledTextView(this, 34, "绑定后可直接使用QQ/微信登录简爱网", 16);
        t.setPadding(DisplayUtil.dpToPx(12.0f), 0, 0, 0);
        contentLayout.addView(t, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34.0f)));

        addSimpleDivider(contentLayout, 0xffcccccc, 0.5f);

        this.usernameInput = new ClearableEditText(this, 12);
        TextStyles.applyStyleWithHint(this.usernameInput.editText, 4, 3);
        this.usernameInput.editText.setHint("请输入ID/手机号/用户名/昵称");
        this.usernameInput.setMaxLength(18);
        // Both input rows share these params: full width, 48 dp high.
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48));
        contentLayout.addView(usernameInput, p2);
        addDivider(contentLayout, dividerColor, 0.5f, 0, 0);

        this.passwordInput = new PasswordField(this, 12);
        this.passwordInput.input.setHint("请输入登录密码");
        this.passwordInput.setMaxLength(18);
        TextStyles.applyStyleWithHint(this.passwordInput.input, 4, 3);
        contentLayout.addView(passwordInput, p2);
        addDivider(contentLayout, dividerColor, 0.5f, 0, 0);

        bindButton = addContentButton("立即绑定", 20);
        // Starts disabled, before any text is typed; inputWatcher is attached to both fields
        // below.
        bindButton.setEnabled(false);
        bindButton.setOnClickListener(new SignUpBindSubmitClickListener(this));

        usernameInput.editText.addTextChangedListener(inputWatcher);
        passwordInput.input.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void onSetupTitleBar() {
        // The button returned here gets the register click listener.
        registerLink = addDefaultTitleButton("绑定账户", "注册");
        registerLink.setOnClickListener( new SignUpBindToSignUpClickListener(this));
    }

}
