/*
 * Builds a password-change form and reacts to the change result posted on the event bus. The first
 * field appears only when the current user already has a password. The shared text watcher drives
 * updateConfirmButton, which enables the title-bar confirm button. The activity is registered with
 * EventBus between onCreate and onDestroy. On success it closes the task's activities, clears the
 * user state while keeping an account name, and opens the login screen; on failure it only shows
 * the message. The confirm button is created in onSetupTitleBar and read by updateConfirmButton,
 * so title-bar setup has to happen before any text edit.
 */
package com.draberio.jianai360.activity.Main.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.ChangePassword2ResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

import unnamed.ChangePasswordClickListener;
import unnamed.DisplayUtil;
import unnamed.OpenForgetPasswordListener;
import unnamed.PasswordField;
import unnamed.PasswordFocusListener;
import unnamed.PasswordTextWatcher;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends ActivityCommon {

    public PasswordField oldPasswordInput;
    public PasswordField newPasswordInput;

    TextWatcher textWatcher;
    View.OnFocusChangeListener focusListener;
    TextView forgotPasswordButton;
    TextView confirmButton;

    /**
     * The watcher and focus listener are built once here and shared by both password fields, so
     * one instance serves edits in either field.
     */
    public ChangePasswordActivity() {
        textWatcher = new PasswordTextWatcher(this);
        focusListener = new PasswordFocusListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ChangePassword2ResultEvent evt) {
        hideLoadingDialog();
        if (evt.isSuccess()) {
            showToast("修改成功,请重新登录");
            finishAffinity();
            // The account to prefill is read before resetUserState runs. When no account is saved
            // (null or empty), it falls back to the current user's nickname, which is also read
            // before the reset.
            String savedAccount = UserMgr.savedAccount;
            if(savedAccount == null || savedAccount.length() == 0){
                savedAccount = UserMgr.currentUser.nickName;
            }
            UserMgr.resetUserState();
            // Assigned again after the reset so the login screen receives the kept value whatever
            // the reset does to this field.
            UserMgr.savedAccount = savedAccount;
            LoginActivity.start(this, UserMgr.savedAccount);
        } else {
            showTip(evt.GetMsg());
        }
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setGravity(Gravity.RIGHT);
        addDivider(contentLayout, Color.parseColor("#cccccc"), .5f, 0, 12);

        // Both fields are always created and wired, even when the old-password field is never
        // added to the layout; updateConfirmButton then ignores its content.
        oldPasswordInput = new PasswordField(this, 12);
        newPasswordInput = new PasswordField(this, 12);

        TextStyles.applyStyleWithHint(oldPasswordInput.input, 4, 3);
        TextStyles.applyStyleWithHint(newPasswordInput.input, 4, 3);

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));

        // hasPassword greater than zero selects the existing-password layout: the old password
        // field plus a forgot-password button. Otherwise only the new password field and an
        // explanatory tip are shown.
        if (UserMgr.currentUser.hasPassword > 0) {
            contentLayout.addView(oldPasswordInput, itemParams);
            addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), .5f);
        }

        contentLayout.addView(newPasswordInput, itemParams);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), .5f);

        oldPasswordInput.input.setHint("请输入原密码");
        newPasswordInput.input.setHint("请输入新密码（6 ~ 18位数字或字母）");

        oldPasswordInput.input.addTextChangedListener(textWatcher);
        newPasswordInput.input.addTextChangedListener(textWatcher);

        // The 18-character cap matches the upper bound in the hint; the lower bound of 6 is
        // checked in updateConfirmButton.
        oldPasswordInput.setMaxLength(18);
        newPasswordInput.setMaxLength(18);

        oldPasswordInput.input.setOnFocusChangeListener(focusListener);
        newPasswordInput.input.setOnFocusChangeListener(focusListener);

        if (UserMgr.currentUser.hasPassword > 0) {
            forgotPasswordButton = TextStyles.createStyledTextView(this, 31, "忘记密码", 17);
            Drawable background = DisplayUtil.createStateDrawable(createRoundedDrawableWithStroke(0, 12.5f, Color.parseColor("#10CAA5"), 1), createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 12.5f, Color.parseColor("#10CAA5"), 1));

            forgotPasswordButton.setBackground(background);

            LinearLayout.LayoutParams forgotButtonParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(79), DisplayUtil.dpToPx(25));

            forgotButtonParams.rightMargin = DisplayUtil.dpToPx(12);
            forgotButtonParams.topMargin = DisplayUtil.dpToPx(20);
            contentLayout.addView(forgotPasswordButton, forgotButtonParams);

            forgotPasswordButton.setOnClickListener(new OpenForgetPasswordListener(this));
        } else {
            TextView tipTextView = TextStyles.createTextView(this, 5, "通过QQ/微信/微博登录的用户，请直接设置新密码。设置完成后，可直接使用ID/昵称+密码的方式登录，也可继续使用QQ/微信/微博登录");
            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tipParams.leftMargin = tipParams.rightMargin = DisplayUtil.dpToPx(12);
            tipParams.topMargin = DisplayUtil.dpToPx(20);
            contentLayout.addView(tipTextView, tipParams);
        }
    }

    /**
     * Recomputes whether confirm may be pressed from the trimmed field texts, so surrounding
     * spaces don't count toward the 6-character minimum. For example, with hasPassword 1, old
     * "12345" and new "abcdef" it stays disabled. With hasPassword 0 and new "abc123" it is
     * enabled regardless of the hidden old field.
     */
    public void updateConfirmButton() {
        String oldPassword = oldPasswordInput.input.getText().toString().trim();
        String newPassword = newPasswordInput.input.getText().toString().trim();

        boolean enabled = (oldPassword.length() >= 6 || UserMgr.currentUser.hasPassword == 0) && newPassword.length() >= 6;
        confirmButton.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 1 and RESULT_OK shows the success toast; every other
        // result is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showToast("找回密码成功");
        }
    }

    @Override
    protected void onSetupTitleBar() {
        confirmButton = addDefaultTitleButton("修改密码", "确认");
        // Starts disabled until updateConfirmButton sees valid lengths in the fields.
        confirmButton.setEnabled(false);

        confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
    }
}
