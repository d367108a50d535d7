/*
 * Composes a short broadcast message with an emoji panel, a character counter and a line on the
 * sender's free quota. Each resume asks BroadcastManager for the quota and shows a loading view;
 * the BroadcastInfoResultEvent then rebuilds the status row as either a VIP offer or the free
 * count. The send button's listener starts the send, and the BroadcastSendResultEvent reports
 * back: on success it takes 20 gold off the local balance when there was no free quota, shows a
 * notice and posts SendBroadcastFinishRunnable. The emoji and keyboard buttons swap visibility
 * with the emoji panel, and the back key closes an open panel before anything else.
 */
package com.draberio.jianai360.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.BroadcastInfoResultEvent;
import com.draberio.jianai360.Event.BroadcastSendResultEvent;
import com.draberio.jianai360.Module.BroadcastManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.AssetImageView;
import unnamed.BroadcastCounterWatcher;
import unnamed.BroadcastSendClickListener;
import unnamed.DisplayUtil;
import unnamed.EmojiEditText;
import unnamed.EmojiSelectListener;
import unnamed.PagedGridView;
import unnamed.SendBroadcastFinishRunnable;
import unnamed.SendBroadcastInputListener;
import unnamed.SendBroadcastPanelListener;
import unnamed.SendBroadcastReloadListener;
import unnamed.SendBroadcastVipListener;
import unnamed.SendEnterKeyListener;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendBroadcastActivity extends ChargeGoldBaseActivity 
{

    TextView sendButton;
    LinearLayout statusContainer;
    public EmojiEditText inputEdit;
    public TextView countView;
    LinearLayout emojiButton, keyboardButton;
    LinearLayout panelContainer;
    PagedGridView emojiPanel;

    /**
     * Free sends left, as reported by the last info result; 0 means a send costs gold.
     */
    public int freeQuota = 0;

    /**
     * Set to true once a send has succeeded.
     */
    public boolean sent = false;

    @Override
    protected void onSetupTitleBar()
    {
        sendButton = addDefaultTitleButton("发广播", "发布");
        sendButton.setOnClickListener(new BroadcastSendClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	EventBus.getDefault().register(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the quota line is fetched again each time the screen comes back
        // to the front.
        BroadcastManager.BroadcastInfo();
        showLoading();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }
    
    @Subscribe
    public void onEventMainThread(BroadcastInfoResultEvent result)
    {
		hideLoadingDialog();
		if (result.isSuccess())
		{
			this.freeQuota = result.value;
			// Clears the previous status row so repeated info results replace it rather than
			// stack.
			statusContainer.removeAllViews();
			// The VIP offer appears only for a non-VIP user with no free sends; everyone else sees
			// the count, e.g. VIP level 2 with 3 left reads "您是VIP2,当前可免费发送", "3", "条广播".
			if (this.freeQuota == 0 && UserMgr.currentUser.vip == 0)
			{
				final TextView tv = TextStyles.createStyledTextView(this, 12, "VIP用户每天有免费发送特权", Gravity.LEFT|Gravity.CENTER_VERTICAL);
				statusContainer.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
				
				final TextView vipButton = TextStyles.createStyledTextView(this, 2, "成为VIP", Gravity.CENTER);
				vipButton.setBackground(createRoundedDrawable(Color.parseColor("#10caa5"), 2.5f));
				statusContainer.addView(vipButton, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(80f), DisplayUtil.dpToPx(34f)));
				vipButton.setOnClickListener(new SendBroadcastVipListener(this));
			}
			else
			{
				String hint = UserMgr.currentUser.vip == 0 ? "您当前可免费发送" : ("您是VIP" + UserMgr.currentUser.vip + ",当前可免费发送");
				statusContainer.addView(TextStyles.createTextView(this, 12, hint),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				statusContainer.addView(TextStyles.createTextView(this, 14, "" + this.freeQuota),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				statusContainer.addView(TextStyles.createTextView(this, 12, "条广播"),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		else
		{
			showTip(result.GetMsg());
		}
    }
    
    @Subscribe
    public void onEventMainThread(BroadcastSendResultEvent result)
    {
    	hideLoadingDialog();
    	if (result.isSuccess())
    	{
    		// With no free quota the send is paid, so the local gold balance drops by the 20 shown
    		// in the input hint.
    		if (this.freeQuota == 0)
    		{
    			UserMgr.currentUser.UseGold(20.0);
    		}
    		hideKeyboard(inputEdit);
    		showNotice("发布成功");
    		// The notice stays for 2.5 s before the runnable runs.
    		handler.postDelayed(new SendBroadcastFinishRunnable(this), 2500);
    		sent = true;
    	}
    	else
    	{
    		showTip(result.GetMsg());
    	}
    }

    @Override
    protected void onSetupContent()
    {
        restoreContentView();
        inputEdit = new EmojiEditText(this);
        
        inputEdit.setOnEditorActionListener(new SendEnterKeyListener(this));
        
        TextStyles.applyStyleWithHint(inputEdit, 4, 3);
        inputEdit.setBackgroundColor(0xffffffff);
        inputEdit.setGravity(Gravity.TOP|Gravity.LEFT);
        inputEdit.setHint("输入文字不超过50个,每条广播花费20金币 (VIP用户每天有免费发送特权)");
        inputEdit.setPadding(DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(14f), DisplayUtil.dpToPx(10f), DisplayUtil.dpToPx(0f));
        // Matches the 50 in the "0/50" counter below.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(170f));
        contentLayout.addView(inputEdit, inputParams);
        
        inputEdit.setOnTouchCallback(new SendBroadcastReloadListener(this));
        
        // sendButton is created in onSetupTitleBar, so that must run before this method; the
        // button stays disabled until the watcher calls updateSendButton with text present.
        sendButton.setEnabled(false);
        inputEdit.addTextChangedListener(new BroadcastCounterWatcher(this));
        
        LinearLayout controlLayout = new LinearLayout(this);
        controlLayout.setBackgroundColor(0xffffffff);
        controlLayout.setOrientation(LinearLayout.HORIZONTAL);
        controlLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50f));
        contentLayout.addView(controlLayout, controlParams);
        
        emojiButton = new LinearLayout(this);
        emojiButton.setOrientation(LinearLayout.HORIZONTAL);
        emojiButton.setGravity(Gravity.CENTER_VERTICAL);
        emojiButton.setPadding(DisplayUtil.dpToPx(12f), 0, DisplayUtil.dpToPx(12f), 0);
        controlLayout.addView(emojiButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emojiButton.setOnClickListener(new SendBroadcastPanelListener(this));
        
        AssetImageView emojiIcon = new AssetImageView(this, R.drawable.xiaolian);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(30f), DisplayUtil.dpToPx(30f));
        iconParams.rightMargin = DisplayUtil.dpToPx(8f);
        emojiButton.addView(emojiIcon, iconParams);
        emojiButton.addView(TextStyles.createTextView(this, 12, "添加表情"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        keyboardButton = new LinearLayout(this);
        keyboardButton.setOrientation(LinearLayout.HORIZONTAL);
        keyboardButton.setGravity(Gravity.CENTER_VERTICAL);
        keyboardButton.setPadding(DisplayUtil.dpToPx(12f), 0, DisplayUtil.dpToPx(12f), 0);
        controlLayout.addView(keyboardButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        keyboardButton.setOnClickListener(new SendBroadcastInputListener(this));
        
        AssetImageView keyboardIcon = new AssetImageView(this, R.drawable.jianpan);
        LinearLayout.LayoutParams iconParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(30f), DisplayUtil.dpToPx(30f));
        iconParams2.rightMargin = DisplayUtil.dpToPx(8f);
        keyboardButton.addView(keyboardIcon, iconParams2);
        keyboardButton.addView(TextStyles.createTextView(this, 12, "切换键盘"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Exactly one of the emoji and keyboard buttons is visible at a time; the keyboard one
        // starts hidden.
        keyboardButton.setVisibility(View.GONE);
        
        // The weighted spacer takes the free width, pushing the counter to the right edge.
        View spaceView = new View(this);
        controlLayout.addView(spaceView, new LinearLayout.LayoutParams(0, 1, 1));
        
        countView = TextStyles.createTextView(this, 8, "0/50");
        countView.setPadding(0, 0, DisplayUtil.dpToPx(12f), 0);
        controlLayout.addView(countView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(30f)));

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        
        statusContainer = new LinearLayout(this);
        statusContainer.setOrientation(LinearLayout.HORIZONTAL);
        statusContainer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48f));
        contentLayout.addView(statusContainer, statusParams);
        statusContainer.setBackgroundColor(0xffffffff);
        statusContainer.setPadding(DisplayUtil.dpToPx(12f), 0, DisplayUtil.dpToPx(12f), 0);
        
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        
        panelContainer = new LinearLayout(this);
        panelContainer.setGravity(Gravity.BOTTOM);
        // Height 1 with weight 1 lets the container fill the space left below, and bottom gravity
        // keeps the emoji panel at the bottom of it.
        contentLayout.addView(panelContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 1.0f));
    }
    
    /**
     * Creates the panel on first use and only shows it afterwards, then swaps the buttons and
     * hides the soft keyboard so the two don't overlap.
     */
    public void showEmojiPanel()
    {
        if (emojiPanel == null)
        {
            emojiPanel = new PagedGridView(this);
            panelContainer.addView(emojiPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            emojiPanel.setBackgroundColor(0xffffffff);
            emojiPanel.setListener(new EmojiSelectListener(this));
        }
        else
        {
            emojiPanel.setVisibility(View.VISIBLE);
        }
        
        emojiButton.setVisibility(View.GONE);
        keyboardButton.setVisibility(View.VISIBLE);
        
        hideKeyboardFromFocus();
    }
    
    /**
     * If the panel was never created only the buttons are swapped back.
     */
    public void hideEmojiPanel()
    {
        if (emojiPanel != null)
        {
            emojiPanel.setVisibility(View.GONE);
        }
        
        emojiButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
    }

    /**
     * Returning true consumes the back press: an open emoji panel is closed and the keyboard shown
     * instead; otherwise false leaves back handling to the base class.
     */
    @Override
    protected boolean interceptBack()
    {
        if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE)
        {
            hideEmojiPanel();
            showKeyboard(inputEdit);
            return true;
        }
        
        return false;
    }

    /**
     * Any non-empty text enables sending, including text of only spaces, since no trim is applied.
     */
    public void updateSendButton()
    {
        boolean enable = inputEdit.getText().toString().length() > 0;
        sendButton.setEnabled(enable);
    }
}
