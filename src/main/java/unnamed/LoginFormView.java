/*
 * Builds a vertical three-part form over a translucent rounded background: a phone row holding a
 * phone field and a send-code button, then a verification-code field, then a password field, with
 * dividers between them. The widgets are public fields so activities can attach listeners and read
 * their text.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.LoginSignup.LoginBaseActivity;

public class LoginFormView extends LinearLayout {
    public ClearableEditText phoneField;
    public CountdownButton sendCodeButton;
    public ClearableEditText codeField;
    public PasswordField passwordField;

    public LoginFormView(ActivityBase activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#33000000"), 2.5f));

        // The passed activity must also be an ActivityCommon, or this cast throws
        // ClassCastException.
        ActivityCommon typedActivity = (ActivityCommon) activity;

        LinearLayout phoneRow = new LinearLayout(activity);
        phoneRow.setOrientation(HORIZONTAL);
        phoneRow.setGravity(Gravity.CENTER_VERTICAL);
        // The row is attached to the form before its children are added; they still appear because
        // they are added to the same row object.
        LoginBaseActivity.addInputRow(2130837845, phoneRow, this);

        phoneField = new ClearableEditText(activity, 0, 2130837810);
        phoneField.setBackgroundColor(Color.TRANSPARENT);
        TextStyles.applyStyleWithHint(phoneField.editText, 2, 3);
        phoneField.editText.setHint("手机号");
        phoneField.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The caps are 11 characters for the phone, 4 for the code and 18 for the password; 11 and
        // 4 are the exact lengths the sign-up listeners require before sending checks.
        phoneField.setMaxLength(11);
        // Zero width with weight 1 lets the phone field take whatever row width the fixed 85x34 dp
        // button leaves.
        LayoutParams phoneParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        phoneParams.weight = 1.0f;
        phoneRow.addView(phoneField, phoneParams);

        sendCodeButton = new CountdownButton(activity);
        Drawable codeButtonBg = DisplayUtil.createStateDrawableWithDisabled(
            ActivityBase.createRoundedDrawable(Color.parseColor("#eab72f"), 2.5f),
            ActivityBase.createRoundedDrawable(Color.parseColor("#bb9226"), 2.5f),
            ActivityBase.createRoundedDrawable(Color.parseColor("#cccccc"), 2.5f)
        );
        sendCodeButton.setBackground(codeButtonBg);
        LayoutParams codeButtonParams = new LayoutParams(DisplayUtil.dpToPx(85.0f), DisplayUtil.dpToPx(34.0f));
        codeButtonParams.rightMargin = DisplayUtil.dpToPx(10.0f);
        phoneRow.addView(sendCodeButton, codeButtonParams);
        // The button starts disabled, and nothing in this class enables it.
        sendCodeButton.setEnabled(false);

        LoginBaseActivity.addDivider(this);

        codeField = new ClearableEditText(typedActivity, 0, 2130837810);
        codeField.setBackgroundColor(Color.TRANSPARENT);
        TextStyles.applyStyleWithHint(codeField.editText, 2, 3);
        codeField.editText.setHint("验证码");
        codeField.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeField.setMaxLength(4);
        LoginBaseActivity.addInputRow(2130837843, codeField, this);

        LoginBaseActivity.addDivider(this);

        passwordField = new PasswordField(typedActivity, 0,
            2130837814, 2130837812);
        TextStyles.applyStyleWithHint(passwordField.input, 2, 3);
        passwordField.setBackgroundColor(Color.TRANSPARENT);
        passwordField.input.setHint("密码(6~18位数字或字母)");
        passwordField.setMaxLength(18);
        LoginBaseActivity.addInputRow(2130837844, passwordField, this);
    }
}
