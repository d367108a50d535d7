/*
 * The first step of real-name verification collects a real name and an ID number; the header,
 * description and tip are supplied through IdentifyBaseActivity overrides. Both input fields share
 * one RealNameWatcher, and validateInputs decides whether the title-bar "下一步" button is enabled.
 * onResume closes the screen while realInfo.real_state is 1, which is the state set after a
 * successful submission in the second step.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.R;

import unnamed.ClearableEditText;
import unnamed.RealNameWatcher;
import unnamed.RealNextClick;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class RealIdentifyActivity extends IdentifyBaseActivity {
    public ClearableEditText nameInput;
    public ClearableEditText idNumberInput;
    TextView nextButton;

    /**
     * One watcher instance is attached to both fields, so an edit in either field triggers the
     * same check.
     */
    TextWatcher inputWatcher = new RealNameWatcher(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getDescription() {
    	return "通过实名认证可获得以下奖励：\n1、获得索红包、提现资格（仅限女性用户）\n2、通过认证后，将点亮您“个人主页”顶端的图标，表示：已通过身份认证。";
    }

    @Override
    protected int getHeaderColor() {
        return Color.parseColor("#5fdeb9");
    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.real_header;
    }

    @Override
    protected int getHeaderIconRes() {
        return R.drawable.small_real;
    }

    @Override
    protected String getTipText() {
        return  "您提交的身份信息，仅限于实名认证所用\n未征求您本人同意，绝不向任何第三方透露";
    }

    @Override
    protected void buildContent() {
        nameInput = new ClearableEditText(this, 12);
        idNumberInput = new ClearableEditText(this, 12);
        TextStyles.applyStyleWithHint(nameInput.editText, 4, 3);
        TextStyles.applyStyleWithHint(idNumberInput.editText, 4, 3);

        nameInput.editText.setHint("请输入您的真实姓名");
        idNumberInput.editText.setHint("请输入您的身份证号码");

        // The ID field's limit of 18 matches the longest length validateInputs accepts.
        nameInput.setMaxLengthAndFilter(0, true);
        idNumberInput.setMaxLength(18);

        nameInput.editText.addTextChangedListener(inputWatcher);
        idNumberInput.editText.addTextChangedListener(inputWatcher);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F));
        contentLayout.addView(nameInput, layoutParams);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        contentLayout.addView(idNumberInput, layoutParams);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    }


    /**
     * The next button is enabled only when the trimmed name has at least 2 characters, the trimmed
     * ID has 15 or 18 characters, and DisplayUtil.isIdCardNumber accepts the ID. Example: a
     * 2-character name with a 17-character ID disables the button silently; an 18-character ID
     * that fails the format check also disables it and shows a tip. The method reads nextButton,
     * so the title bar must be built before any text change arrives.
     */
    public void validateInputs() {
        String name = nameInput.editText.getText().toString().trim();
        String id = idNumberInput.editText.getText().toString().trim();
        if (name.length() < 2 || (id.length() != 18 && id.length() != 15)) {
            nextButton.setEnabled(false);
        } else {
            if (!DisplayUtil.isIdCardNumber(id)) {
                showTip("请输入正确的身份证号码");
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // State 1 means the request has been submitted and is waiting for review, so the form is
        // closed rather than shown again.
        if (IdentifyManager.realInfo.real_state == 1) {
            finish(); //正在审核中，直接返回
        }
    }

    @Override
    protected void onSetupTitleBar() {
        // The next button starts disabled; only validateInputs turns it on.
        nextButton = addTitleButton("实名认证", "下一步", 72);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new RealNextClick(this));
    }
}
