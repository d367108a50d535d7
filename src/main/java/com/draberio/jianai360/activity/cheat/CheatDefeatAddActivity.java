/*
 * Form for publishing a new anti-fraud post. It has a title editor, a body input capped at 2000
 * characters with a live count label, an anonymous toggle, and a publish button in the title bar.
 * Text watchers and the toggle and submit listeners are each given this activity.
 * updateSubmitState enables publishing only when both the title and the body are non-blank. When
 * the add result arrives, the loading dialog is hidden: success closes the screen, and failure
 * shows the message and keeps what was typed.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Event.CheatAddNewResultEvent;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.CheatDefeatSubmitListener;
import unnamed.CheatDefeatTextCounterWatcher;
import unnamed.CheatDefeatTextWatcher;
import unnamed.CheatDefeatToggleListener;
import unnamed.CounterEditTextView;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class CheatDefeatAddActivity extends ActivityCommon {

	public CounterEditTextView editor;
	public EditText contentInput;
	public TextView wordCount;
	/**
	 * Starts false, but onSetupContent ends with setAnonymous(true), so a freshly built form is
	 * anonymous.
	 */
	public boolean anonymous = false;
	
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
	public void onEventMainThread(CheatAddNewResultEvent event) {
		hideLoadingDialog();
		if (event.isSuccess()) {
			finish();
		} else {
			this.showTip(event.GetMsg());
		}
	}

	@Override
	protected void onSetupContent() {
		editor = new CounterEditTextView(this, 50, 12, 12);
		TextStyles.applyStyleWithHint(editor.editText, 12, 6);
		editor.editText.setHint("请输入文章标题");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		contentLayout.addView(editor, params);
		
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		contentInput = new EditText(this);
		TextStyles.applyStyleWithHint(contentInput, 18, 17);
		contentInput.setBackgroundColor(Color.WHITE);
		contentInput.setGravity(Gravity.LEFT | Gravity.TOP);
		contentInput.setHint("2000字以内");
		contentInput.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(0));
		// The 2000-character cap matches the "0/2000" starting text of the count label.
		contentInput.setFilters(new InputFilter[] {
			    new LengthFilter(2000)
			});
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(151));
		contentLayout.addView(contentInput, params);
		
		wordCount = TextStyles.createTextView(this, 8, "0/2000");
		wordCount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		wordCount.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
		wordCount.setBackgroundColor(Color.WHITE);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30));
		contentLayout.addView(wordCount, params);
		
		// Both watchers are attached only after the title, body and count views all exist.
		contentInput.addTextChangedListener(new CheatDefeatTextCounterWatcher(this));
		editor.editText.addTextChangedListener(new CheatDefeatTextWatcher(this));
		
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		LinearLayout anonymousBar = new LinearLayout(this);
		anonymousBar.setGravity(Gravity.CENTER);
		// Left gravity on the parent keeps the wrap-width anonymous bar at the left edge.
		contentLayout.setGravity(Gravity.LEFT);
		contentLayout.addView(anonymousBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(34)));
		anonymousBar.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
		anonymousIcon = new View(this);
		anonymousBar.addView(anonymousIcon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14)));
		TextView anonymousText = TextStyles.createTextView(this, 12, "匿名发送");
		anonymousText.setPadding(DisplayUtil.dpToPx(7), 0, 0, 0);
		anonymousBar.addView(anonymousText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// A tap anywhere on the bar, icon or text, goes to the toggle listener.
		anonymousBar.setOnClickListener(new CheatDefeatToggleListener(this));
		// Called last because setAnonymous dereferences anonymousIcon, which exists only after it
		// is created above. The call also draws the initial icon.
		setAnonymous(true);
	}

	View anonymousIcon;
	
	public void setAnonymous(boolean anonymous)
	{
		this.anonymous = anonymous;
		// The anonymous flag and the icon are updated together, so the icon always reflects the
		// flag.
		anonymousIcon.setBackgroundResource(anonymous ? R.drawable.zhubo_tiwen_1 : R.drawable.zhubo_tiwen);
	}
	
	public void updateSubmitState()
	{
		// Trimming means whitespace-only input does not count. For example, a title of "  " trims
		// to length 0 and keeps the button disabled.
		boolean valid = (editor.editText.getText().toString().trim().length()) > 0;
		valid = valid && (contentInput.getText().toString().trim().length() > 0);
		// submitButton comes from onSetupTitleBar, so this needs the title bar to be set up.
		submitButton.setEnabled(valid);
	}
	
	TextView submitButton;
	
	@Override
	protected void onSetupTitleBar() {
		
		submitButton = this.addTitleButton("发布新防骗", "发布", 56);
		submitButton.setOnClickListener(new CheatDefeatSubmitListener(this));
		// Starts disabled because both fields are empty until a watcher calls updateSubmitState.
		submitButton.setEnabled(false);
	}
}
