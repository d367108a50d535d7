/*
 * Lets the signed-in user change their nickname and save it. onSetupContent builds the input
 * prefilled with the current name and attaches a text watcher. onSetupTitleBar adds a confirm
 * button that starts disabled and has a save listener. Both helpers receive the activity itself.
 * The save result arrives as a SaveNickNameResultEvent: on success newNickName is copied into
 * UserMgr.currentUser and the screen closes, so the profile screen shows the new name in its
 * onResume.
 */
package com.draberio.jianai360.activity.userProfile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.SaveNickNameResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ClearableEditText;
import unnamed.InputFilters;
import unnamed.NickNameWatcher;
import unnamed.NickNameSaveClickListener;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditNickNameActivity extends ActivityCommon {
    public TextView confirmButton;
    private ClearableEditText nickNameInput;
    /**
     * Must hold the submitted name before the save result arrives, because the success handler
     * copies it into the current user.
     */
    public String newNickName;

    /**
     * Gives the helper classes access to the private input field.
     */
    public static ClearableEditText getNickNameInput(EditNickNameActivity activity) {
        return activity.nickNameInput;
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

    @Override
    protected void onSetupContent() {
        restoreContentView();

        contentLayout.setGravity(Gravity.LEFT);

        addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);

        nickNameInput = new ClearableEditText(this,12);
        TextStyles.applyStyleWithHint(nickNameInput.editText,
                4,
                3);
        nickNameInput.editText.setHint("请输入昵称（2-7个汉字）");
        // The null check guards the length call, and the selection puts the cursor after the
        // existing name.
        if (UserMgr.currentUser.nickName!=null) {
            nickNameInput.editText.setText(UserMgr.currentUser.nickName);
            nickNameInput.editText.setSelection(UserMgr.currentUser.nickName.length());
        }
        // Applied after the initial text is set.
        InputFilters.setLengthAndCharType(nickNameInput.editText, 7, 7);
        contentLayout.addView(nickNameInput, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F)));

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        TextView caption = TextStyles.createTextView(this, 33,
                "昵称长度2-7个汉字");
        LinearLayout.LayoutParams capLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        capLayoutParams.leftMargin = DisplayUtil.dpToPx(12.0F);
        capLayoutParams.topMargin = DisplayUtil.dpToPx(18.0F);
        contentLayout.addView(caption, capLayoutParams);

        nickNameInput.editText.addTextChangedListener(new NickNameWatcher(this));
    }

    @Override
    protected void onSetupTitleBar() {
        confirmButton = addDefaultTitleButton("修改昵称","确认");
        // Stays disabled until something else enables it, so the unchanged prefilled name cannot
        // be submitted straight away.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new NickNameSaveClickListener(this));
    }

    @Subscribe
    public void onEventMainThread(SaveNickNameResultEvent event) {
        // The loading dialog is dismissed on both success and failure.
        hideLoadingDialog();
        if(event.isSuccess()) {
            UserMgr.currentUser.nickName = newNickName;
            finish();
        } else {
            showTip(event.GetMsg());
        }
    }
}
