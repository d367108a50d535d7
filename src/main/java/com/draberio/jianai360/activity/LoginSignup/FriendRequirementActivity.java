package com.draberio.jianai360.activity.LoginSignup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.SaveHeartMessageResultEvent;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.UploadAvatarActivity;

import unnamed.AssetImageView;
import unnamed.DisplayUtil;
import unnamed.FriendRequirementCounterWatcher;
import unnamed.FriendRequirementEditorActionListener;
import unnamed.FriendRequirementRefreshClickListener;
import unnamed.FriendRequirementSaveClickListener;
import unnamed.FriendRequirementSubmitClickListener;
import unnamed.PresetTexts;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendRequirementActivity extends LoginBaseActivity {
    public EditText requirementInput;
    public TextView counterView;
    TextView hintView;
    private TextView submitButton;

    /**
     * A value of 1 selects PresetTexts.selfIntroTexts; any other value selects requirementTexts.
     * Because it is static, it keeps its value across instances until reassigned, so it must be
     * set before this screen builds its content.
     */
    public static int requirementType = 1;

    /**
     * When true, navigateNext continues to UploadAvatarActivity with the sign-up sex. When false,
     * it opens MainActivity. It is static, so it persists until changed.
     */
    public static boolean fromRegistration = false;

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
        LinearLayout cardLayout = createCardLayout((Context) this);
        cardLayout.setGravity(Gravity.RIGHT);
        cardLayout.setPadding(DisplayUtil.dpToPx(10.0f), DisplayUtil.dpToPx(10.0f), DisplayUtil.dpToPx(10.0f), DisplayUtil.dpToPx(8.0f));
        // The card has a fixed height of 250dp. Inside it, the input takes weight 1 and fills
        // whatever height the counter row leaves.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(250.0f));
        contentLayout.addView(cardLayout, parms);
        contentLayout.setPadding(DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(12.0f));

        requirementInput = new EditText(this);
        TextStyles.applyStyleWithHint(requirementInput, 2, 17);

        requirementInput.setGravity(Gravity.LEFT | Gravity.TOP);
        requirementInput.setBackground(null);
        requirementInput.setHint("您可以用一段话表达自己现在的状态，述说自己的过去经历以及对自己的期望描述等，请认真填写交友需求，能快速达成交友意向");
        // LengthFilter(500) blocks input past 500 characters, which matches the "/500" in the
        // counter's starting text.
        requirementInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

        parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        cardLayout.addView(requirementInput, parms);
        requirementInput.setOnEditorActionListener(new FriendRequirementEditorActionListener(this));

        counterView = TextStyles.createStyledTextView(this, 8, "0/500", Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        cardLayout.addView(counterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        requirementInput.addTextChangedListener(new FriendRequirementCounterWatcher(this));

        submitButton = addContentButton("提交", 20);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        // The side margins are zeroed because contentLayout already has 12dp padding. This lines
        // the button up with the card's edges.
        lp.leftMargin = lp.rightMargin = 0;
        submitButton.setLayoutParams(lp);
        submitButton.setOnClickListener(new FriendRequirementSaveClickListener(this));

        LinearLayout refreshLayout = new LinearLayout(this);
        refreshLayout.setGravity(Gravity.CENTER_VERTICAL);
        parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.topMargin = DisplayUtil.dpToPx(14.0f);
        parms.bottomMargin = DisplayUtil.dpToPx(10.0f);
        contentLayout.addView(refreshLayout, parms);
        refreshLayout.addView(TextStyles.createStyledTextView(this, 7, "看看别人怎么写", Gravity.LEFT), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout imgLayout = new LinearLayout(this);
        imgLayout.setGravity(Gravity.CENTER_VERTICAL);
        refreshLayout.addView(imgLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AssetImageView iconView = new AssetImageView(this, R.drawable.icon_requirement_next);
        parms = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(16.0f));
        parms.rightMargin = DisplayUtil.dpToPx(4.0f);
        imgLayout.addView(iconView, parms);

        imgLayout.addView(TextStyles.createTextView(this, 7, "换一换"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The whole icon-plus-label group is clickable, not just the text.
        imgLayout.setOnClickListener(new FriendRequirementSubmitClickListener(this));

        addSimpleDivider(contentLayout, Color.parseColor("#33ffffff"), 0.5f);

        hintView = TextStyles.createTextView(this, 7, "");
        hintView.setBackgroundResource(R.drawable.corner_friend_requirement);
        parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.topMargin = DisplayUtil.dpToPx(14.0f);
        contentLayout.addView(hintView, parms);

        refreshHint();
    }

    /**
     * Builds the index as a random int from 0 to 99 reduced modulo the array length. For example,
     * 0.537 gives 53, and 53 % 7 is 4, so a 7-entry array shows entry 4. Only the first 100
     * entries can ever be picked, and an empty array throws ArithmeticException on the modulo.
     */
    public void refreshHint() {
        String[] hints = null;
        if (requirementType == 1) {
            hints = PresetTexts.selfIntroTexts;
        } else {
            hints = PresetTexts.requirementTexts;
        }
        int index = (int) (Math.random() * 100);
        index = index % hints.length;
        hintView.setText(hints[index]);
    }

    @Override
    protected void onSetupTitleBar() {
        TextView txt = addDefaultTitleButton("交友需求", "跳过");
        // The title-bar child with id 1002 is hidden. Only the button returned by
        // addDefaultTitleButton stays visible, with its own listener.
        View item = titleBar.findViewById(1002);
        item.setVisibility(View.GONE);
        txt.setOnClickListener(new FriendRequirementRefreshClickListener(this));
    }

    @Subscribe
    public void onEventMainThread(SaveHeartMessageResultEvent event) {
        // The dialog is hidden on both outcomes. Only success moves on, through navigateNext.
        hideLoadingDialog();
        if (event.isSuccess()) {
            navigateNext();
        } else {
            showTip(event.GetMsg());
        }
    }

    public void navigateNext() {
        if (fromRegistration) {
            UploadAvatarActivity.start(this, true, SignUpUserInfo.instance().sex);
        } else {
            openActivity(MainActivity.class);
        }
    }

    @Override
    protected boolean interceptBack() {
        return true;
    }
}
