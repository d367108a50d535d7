/*
 * Loads the user's free-text message from UserMgr, lets the user edit it in a box limited to 500
 * characters and publishes it through the title-bar button. onCreate registers for events and
 * requests the text, and onSetupContent builds the input that the result handler then fills. If
 * the server reports the text as not editable, a confirm dialog appears and typing is turned off.
 * A successful save posts the current text in a StringHolder and closes the screen.
 */
package com.draberio.jianai360.activity.userProfile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.GetHeartMessageResultEvent;
import com.draberio.jianai360.Event.SaveHeartMessageResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ConfirmDialog;
import unnamed.HeartMessageTextWatcher;
import unnamed.HeartExampleClickListener;
import unnamed.EditHeartExitCallback;
import unnamed.SaveHeartClickListener;
import unnamed.StringHolder;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditHeartActivity extends ActivityCommon {
	public EditText heartInput;
	
	public TextView limitHint;
	
	public TextView publishButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Registering before the request lets GetHeartMessageResultEvent reach this instance.
		EventBus.getDefault().register(this);
		
		showLoading();
		
		UserMgr.GetHeartMessage();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(GetHeartMessageResultEvent event) //接收方法
	{
		hideLoadingDialog();
		
		if (event.isSuccess()) {
			
			// heartInput is created in onSetupContent, which must have run before this event
			// arrives.
			heartInput.setText(event.item.heart);
				
			// editable false triggers the one-edit-per-day dialog, which also blocks typing.
			if(!event.item.editable) showEditOnceDialog();
			
		} else
			showTip(event.GetMsg());
	}

	@Subscribe
	public void onEventMainThread(SaveHeartMessageResultEvent event) //接收方法
	{
		hideLoadingDialog();
		
		if (event.isSuccess()) 
		{
			//通知交友需求已更新
			EventBus.getDefault().post(new StringHolder(heartInput.getText().toString()));
			
			finish();// 需要返回上页面
		} else
			showTip(event.GetMsg());
	}
	
	@Override
	protected void onSetupContent() 
	{
		heartInput = new EditText(this);
		
		TextStyles.applyStyleWithHint(heartInput, 4, Gravity.CENTER);
		
		heartInput.setBackgroundColor(Color.WHITE);
		
		heartInput.setGravity(Gravity.TOP|Gravity.LEFT);
		
		heartInput.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(0));
		
		//设定字符限制
		heartInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)}); //限制字符长度
		
		LinearLayout.LayoutParams heartInputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(220));

		contentLayout.addView(heartInput,heartInputParams);

		heartInput.addTextChangedListener(new HeartMessageTextWatcher(this));
		
		//分隔线
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		LinearLayout limitLayout = new LinearLayout(this);
		
		limitLayout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
		
		LinearLayout.LayoutParams limitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(28));
		
		contentLayout.addView(limitLayout,limitParams);
		
		limitLayout.setBackgroundColor(Color.WHITE);
		limitLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView dayLimitHint = TextStyles.createTextView(this, 33, "*交友需求每天只能编辑一次*");
		LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the day-limit hint fill the row, pushing limitHint to the right end.
		hintParams.weight = 1;
		limitLayout.addView(dayLimitHint,hintParams);
		
		//限制数字提示
		limitHint = TextStyles.createTextView(this, 8, "");
		limitLayout.addView(limitHint,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		contentLayout.setGravity(Gravity.RIGHT);
		
		TextView exampleButton = TextStyles.createStyledTextView(this, 31, "查看交友需求编写规范", 17);
		
		exampleButton.setPadding(DisplayUtil.dpToPx(11), 0, DisplayUtil.dpToPx(11), 0);
		
		exampleButton.setBackground(DisplayUtil.createStateDrawable(createRoundedDrawableWithStroke(0, 12.5f, Color.parseColor("#10caa5"), 1),
				createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 12.5f, Color.parseColor("#10caa5"), 1)));
				
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(25));
		
		buttonParams.topMargin = DisplayUtil.dpToPx(12);
		buttonParams.rightMargin = DisplayUtil.dpToPx(12);
		
		contentLayout.addView(exampleButton, buttonParams);
		
		exampleButton.setOnClickListener(new HeartExampleClickListener(this));
		
		// Runs after the watcher is attached, so HeartMessageTextWatcher is called once with empty
		// text.
		heartInput.setText("");
	}
	
	void showEditOnceDialog()
	{
		ConfirmDialog dialog = new ConfirmDialog(this);
		
		dialog.setCancelOnBackKey(false);
		// Neither the back key nor an outside tap closes the dialog; only its single button,
		// handled by EditHeartExitCallback, does.
		dialog.setCancelOnOutArea(false);
		
		dialog.setMessage("交友需求一天只能编辑一次");
		
		dialog.setButtons(new String[]{"我知道了"}, new EditHeartExitCallback(this));
		
		pushPage(dialog);
		
		//禁止编辑
		heartInput.setInputType(InputType.TYPE_NULL);
	}
	
	@Override
	protected void onSetupTitleBar() {
		
		publishButton = addDefaultTitleButton("交友需求","发布");
		
		// Saving is started by SaveHeartClickListener; its outcome arrives as
		// SaveHeartMessageResultEvent.
		publishButton.setOnClickListener(new SaveHeartClickListener(this));
		
	}
}
