/*
 * Lets the user pick traits for an expected partner from SPOUSE_TRAITS in a ChoiceGroup, and keeps
 * the current pick in selectedTraits. The starting selection travels through the static
 * pendingSelection: start() stores it before launching the activity, and onSetupContent copies it
 * into selectedTraits. ExpectedSpouseSelectListener and ExpectedSpouseConfirmListener both receive
 * this activity. setSelected enables the confirm button only while at least one trait is chosen.
 */
package com.draberio.jianai360.activity.HonestDate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ChoiceGroup;
import unnamed.ExpectedSpouseConfirmListener;
import unnamed.ExpectedSpouseSelectListener;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class ExpectedSpouseActivity extends ActivityCommon {
	ChoiceGroup traitPicker;
	public int[] selectedTraits;
	// Selection handed over by start() and picked up when the content is built
	static int[] pendingSelection = new int[0];

	TextView confirmButton;
	public final static String[] SPOUSE_TRAITS = { "温柔","性感","可爱","娇小","善良","体贴" ,"听话","贤惠","独立","成熟","慈母","清新"
	,"知性","居家","女王","火辣","幻想"};
	// Maps each index to a letter, 0 -> 'a'
	public static String encodeLetters(int[] letters) {
		StringBuilder builder = new StringBuilder();
		for (int aLetter : letters) {
			builder.append((char) (aLetter + 'a'));
		}
		return builder.toString();
	}
	/**
	 * The selection is not put in the Intent but kept in the static field, so it must be set here
	 * before the new activity builds its content.
	 */
	public static void start(Activity from, int[] selection) {
		pendingSelection = selection;
		Intent intent = new Intent();
		intent.setClass(from, ExpectedSpouseActivity.class);
		from.startActivity(intent);
	}
	public void setSelected(int[] selection) {
		// An empty selection disables confirm. This reads confirmButton, so onSetupTitleBar must
		// already have run.
		confirmButton.setEnabled(selection.length > 0);
		selectedTraits = selection;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onSetupContent() {
		selectedTraits = pendingSelection;
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.setGravity(Gravity.LEFT);
		TextView title = TextStyles.createTextView(this,4,"您期望对方是什么样的？");
		LinearLayout.LayoutParams titleParm =  new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		titleParm.setMargins(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(2));
		contentLayout.addView(title,titleParm);
		
		TextView remark = TextStyles.createTextView(this,33,"（最多选3项，一旦设置成功，无法修改）");
		LinearLayout.LayoutParams remarkParm =  new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		remarkParm.setMargins(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14));
		contentLayout.addView(remark,remarkParm);
		
		traitPicker = new ChoiceGroup(this,
				SPOUSE_TRAITS,
				3,selectedTraits
		);
		traitPicker.setSelectionListener(new ExpectedSpouseSelectListener(this));
		LinearLayout.LayoutParams traitPickerParam =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		contentLayout.addView(traitPicker,traitPickerParam);
		// Applies the starting selection so the confirm button matches it from the start; an empty
		// pendingSelection leaves the button disabled.
		setSelected(selectedTraits);
	}

	@Override
	protected void onSetupTitleBar() {
		confirmButton = addDefaultTitleButton("期望对象","确认");
		confirmButton.setOnClickListener(new ExpectedSpouseConfirmListener(this));
	}
}
