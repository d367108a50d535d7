/*
 * Lets the user pick one or more options from a ProfileOptions.RangeOption and returns the chosen
 * codes to the caller. start stores the option set and the current value in static fields before
 * launching. onSetupContent reads them to build the tiles, mark the preset ones, and lay them out
 * one per row when exclusive or in a three-column grid otherwise. Tile clicks and the confirm
 * button go to listeners that receive this activity. When a SaveProfileResultEvent arrives,
 * success returns the joined codes under the "value" extra and closes the screen.
 */
package com.draberio.jianai360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.Event.SaveProfileResultEvent;

import unnamed.CheckTile;
import unnamed.FormLayout;
import unnamed.MultipItemToggleListener;
import unnamed.MultipItemSaveListener;
import unnamed.ProfileOptions;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MultipItemSelectActivity extends ActivityCommon {

	//Option set to choose from and the currently selected value
	public static ProfileOptions.RangeOption config;
	/**
	 * Holds the value passed to start; onSetupContent turns it into preselected indexes through
	 * config.indexesOf.
	 */
	static String requestKey;
	// Layout
	public CheckTile[] optionViews;
	TextView confirmButton;

	/**
	 * The static fields are set before startActivityForResult because the new activity reads them
	 * during setup; the result comes back under request code 1.
	 */
	public static void start(Activity from, ProfileOptions.RangeOption option, String currentValue) {
		config = option;
		requestKey = currentValue;

		Intent i = new Intent();
		i.setClass(from, MultipItemSelectActivity.class);
		from.startActivityForResult(i, 1);
	}

	/**
	 * Appends the code of each marked tile in index order, so marked tiles 0 and 2 with codes "a"
	 * and "c" give "ac"; with nothing marked the result is an empty string.
	 */
	public String getSelectedValue() {

		StringBuffer buffer = new StringBuffer();
		for(int i = 0 ;i<optionViews.length;i++){
			if(optionViews[i].isMarked())
				buffer.append(config.codes[i]);
		}

		return buffer.toString();

	}


	/**
	 * Confirm is enabled only when something is selected. When maxSelect is above 0 and the joined
	 * string's length reaches it, every unmarked tile is disabled. Marked tiles stay enabled so
	 * they can be cleared, and the others come back once the length drops below the limit. With
	 * one-character codes and maxSelect 2, two marks lock the rest.
	 */
	public void updateOptionStates() {
		String value = getSelectedValue();
		//Enable or disable buttons
		confirmButton.setEnabled(value.length() > 0);
		boolean reachedMax = config.maxSelect > 0 && value.length() >= config.maxSelect;
		for(int i = 0; i < optionViews.length;i++)
			if(!optionViews[i].isMarked())
				optionViews[i].setEnabled(!reachedMax);

	}


	@Override
	protected void onSetupContent() {
		contentLayout.setBackgroundColor(0xffffffff);
		contentLayout.setGravity(Gravity.LEFT);

		//Step 1, add hint tv
		String defaultHint = "（至少选一项）";
		// maxSelect 1 reads as single choice and above 1 as a stated limit; 0 or less keeps the
		// at-least-one hint.
		if(config.maxSelect == 1)
			defaultHint = "（单项选择）";
		else if(config.maxSelect > 1)
			defaultHint = String.format("（最多选择%d项）", config.maxSelect);

		TextView hint = TextStyles.createTextView(this, 6, defaultHint);
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(16));
		contentLayout.addView(hint, lp);

		//Step 2, add option buttons
		optionViews = new CheckTile[config.labels.length];
		for(int i = 0;i < optionViews.length;i++) {
			// The third argument is true only for non-exclusive option sets.
			optionViews[i] = new CheckTile(this, config.labels[i], !config.exclusive);
			optionViews[i].setOnClickListener(new MultipItemToggleListener(this, i));
		}

		//Step 3, select default ones according to given value
		int[] indexes = config.indexesOf(requestKey);
		for(int i: indexes)
			optionViews[i].setMarkVisible(true);

		//Step 4, add label buttons
		if(config.exclusive) {
			//Layout param for buttons listed one per row
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(32));
			lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
			lp.bottomMargin = DisplayUtil.dpToPx(10);

			//Simply add all buttons
			for(CheckTile btn: optionViews)
				contentLayout.addView(btn, lp);
		}
		else {
			//We are using grid arrangement
			int totalCol = 3;
			// The 12dp side margins plus two 16dp gaps make 56dp, and the three tiles share what
			// is left. A 1080px screen at 3x density leaves (1080 - 168) / 3 = 304px per tile.
			int w = (getScreenSize().x - DisplayUtil.dpToPx(14 * 4)) / totalCol;

			//Add form layout
			FormLayout fl = new FormLayout(this);
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
			contentLayout.addView(fl, lp);

			for(int i = 0; i < optionViews.length;i++) {
				FormLayout.FormLayoutParams param = new FormLayout.FormLayoutParams(w, DisplayUtil.dpToPx(32));
				param.bottomMargin = DisplayUtil.dpToPx(10);
				// Only the last tile of each row of three omits the right gap.
				if(i % totalCol != totalCol - 1)
					param.rightMargin = DisplayUtil.dpToPx(16);

				fl.addView(optionViews[i], param);
			}
		}

		//Step 5, refresh option states
		updateOptionStates();
	}

	@Override
	protected void onSetupTitleBar() {

		// confirmButton is created here and is read by updateOptionStates.
		confirmButton = addDefaultTitleButton(config.title, "确认");
		confirmButton.setOnClickListener(new MultipItemSaveListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Subscribe public void onEventMainThread(SaveProfileResultEvent evt)
	{
		// The loading dialog is dismissed for both outcomes; only success sets RESULT_OK and
		// finishes.
		hideLoadingDialog();

		if(evt.isSuccess()){
			Intent i = new Intent();
			i.putExtra("value", getSelectedValue());
			setResult(RESULT_OK, i);
			finish();
		}
		else{
			showTip(evt.GetMsg());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
