/*
 * Lets the user pick a single label from OCCUPATIONS and holds it in selectedIndex, where -1 means
 * nothing is chosen. The starting index arrives as the "selectedIndex" Intent extra written by
 * start(). It is turned into a zero- or one-element array for a ChoiceGroup built with 1.
 * onSelectionChanged, whose activity the select listener receives, keeps selectedIndex and the
 * confirm button's enabled state in step with the picker.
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
import unnamed.HonestCardConfirmListener;
import unnamed.HonestCardSelectListener;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class HonestCardActivity extends ActivityCommon {
	ChoiceGroup occupationPicker;
	public int selectedIndex = -1;
	public final static String[] OCCUPATIONS = { "成功人士", "CEO", "儒雅男士", "稳重男士", "专家学者", "总经理", "总监",
			"企业家",

			"个体老板", "高级干部", "工程师", "风险投资人", "金融精英", "旅游达人", "美食爱好者", "运动达人", "职业经理人",
			"媒体工作者" };
	// Maps an index to a letter, 0 -> 'a'
	public static String indexToLetter(int index){
		// Adds the index to 'a' and returns it as a one-character string, so 0 gives "a" and 17,
		// the last of the 18 labels, gives "r".
		return "" + (char)((int)'a' + index);		
	}
	public static void start(Activity from, int selection) {
		Intent intent = new Intent();
		intent.setClass(from, HonestCardActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("selectedIndex",selection);
		intent.putExtras(bundle);
		from.startActivity(intent);
	}
	public void onSelectionChanged(int[] selection) {
		confirmButton.setEnabled(selection.length > 0);
		// Only the first element is kept. An empty array resets the index to -1 and disables
		// confirm.
		if (selection.length > 0) {
			selectedIndex = selection[0];
		} else {
			selectedIndex = -1;
		}
	}
	TextView confirmButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	protected void onSetupContent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The current value, -1, is the default, so a bundle without the key leaves nothing
			// selected, as does a missing bundle.
			selectedIndex = bundle.getInt("selectedIndex",selectedIndex);
		}
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.setGravity(Gravity.LEFT);
		TextView title = TextStyles.createTextView(this,4,"为您自己贴上一个标签吧，它将作为您在诚信用户区的标识展示出来");
		LinearLayout.LayoutParams titleParm =  new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		titleParm.setMargins(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(2));
		contentLayout.addView(title,titleParm);
		
		TextView remark = TextStyles.createTextView(this,33,"（只能选一项，一旦设置成功，无法修改）");
		LinearLayout.LayoutParams remarkParm =  new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		remarkParm.setMargins(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14));
		contentLayout.addView(remark,remarkParm);
		int[] selected;
		// For example, an extra of 3 gives {3}, while -1 or any other negative value gives an
		// empty array.
		if (selectedIndex >= 0) {
			 selected = new int[1];
			 selected[0] = selectedIndex;
		} else {
			selected = new int[0];
		}
		occupationPicker = new ChoiceGroup(this,
				OCCUPATIONS,
				1,selected
		);
		occupationPicker.setSelectionListener(new HonestCardSelectListener(this));
		LinearLayout.LayoutParams traitPickerParam =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		contentLayout.addView(occupationPicker,traitPickerParam);
		// Syncs selectedIndex and the confirm button with the starting array. This dereferences
		// confirmButton, so the title bar must already be set up.
		onSelectionChanged(selected);
		
	}

	@Override
	protected void onSetupTitleBar() {
		confirmButton = addDefaultTitleButton("诚信名片","确认");
		confirmButton.setOnClickListener(new HonestCardConfirmListener(this));
	}
}
