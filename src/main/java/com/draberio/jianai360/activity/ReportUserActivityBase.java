/*
 * Base screen for reporting a user: the subclass supplies the option labels and the final
 * submitReport call, and this class builds the form and gathers the input. The title bar's submit
 * button stays disabled until updateSubmitState finds at least one checked option and a non-blank
 * reason. Photo uploads report back as UploadResultEvents through EventBus. Once every selected
 * path has a successful result, the upload ids are put in path order and passed to submitReport
 * with the option codes and the reason text.
 */
package com.draberio.jianai360.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.R;

import unnamed.DisplayUtil;
import unnamed.PhotoGridLayout;
import unnamed.ReportCheckToggleListener;
import unnamed.ReportCounterWatcher;
import unnamed.ReportSubmitListener;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ReportUserActivityBase extends ActivityCommon
{
	protected String nickName;
	public EditText reasonInput;
	public TextView textCounter;
	public PhotoGridLayout photoGrid;
	TextView submitButton;
	
	LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44f));
	LinearLayout.LayoutParams iconParams;
	
	/**
	 * Options are fixed when the object is built, and checked holds one flag per option at the
	 * same index.
	 */
	public final String[] options = getOptions();
	public boolean[] checked = new boolean[options.length];
	
	/**
	 * The upload handler writes into uploadResults and compares against paths, so both must be
	 * set, with uploadResults at least paths.length long, before uploads report back.
	 */
	public UploadResultEvent uploadResults[];
	public String[] paths;
	
	/**
	 * Counts successful uploads so far; it doubles as the next free slot in uploadResults.
	 */
	public int uploadedCount = 0;
	
	protected void loadNickName()
	{
		final Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			nickName = extras.getString("nickName");
		}
	}
	
	/**
	 * Builds a letter code from the checked flags; with checked {true, false, true} the result is
	 * "ac", and with nothing checked it is "".
	 */
	public String buildSelectedCodes()
	{
		String codes = "";
		for (int i = 0; i < checked.length; i++)
		{
			if (checked[i])
			{
				// each checked option is encoded as a letter starting at 'a'
				codes += (char)('a' + i);
			}
		}
		return codes;
	}

	@Override
	protected void onSetupTitleBar()
	{
		// Starts disabled; only updateSubmitState turns it back on.
		submitButton = addTitleButton("举报", "提交", 44);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(new ReportSubmitListener(this));
	}
	
	public abstract String[] getOptions();

	@Override
	protected void onSetupContent()
	{
		// Runs first because the nickname label below uses nickName; without extras it stays null.
		loadNickName();
		
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(0xffffffff);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(DisplayUtil.dpToPx(15f), 0, 0, 0);
		contentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48f)));
		
		layout.addView(TextStyles.createTextView(this, 25, "您将举报"), wrapParams);
		
		layout.addView(TextStyles.createTextView(this, 73, nickName), wrapParams);
		
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		TextView tv = TextStyles.createStyledTextView(this, 12, "举报类型", Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv.setPadding(DisplayUtil.dpToPx(12f), 0, 0, 0);
		contentLayout.addView(tv, rowParams);
		
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		LinearLayout checkList = new LinearLayout(this);
		checkList.setBackgroundColor(0xffffffff);
		checkList.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(checkList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(16f));
        iconParams.rightMargin = DisplayUtil.dpToPx(12f);
        
        for (int i = 0; i < options.length; i++)
        {
        	// Every row but the last gets a divider below it; with 4 options, rows 0 to 2 get one.
        	addOptionRow(i, checkList, i != (options.length - 1));
        }
		
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);
		
		reasonInput = new EditText(this);
		TextStyles.applyStyleWithHint(reasonInput, 4, 17);
		reasonInput.setBackgroundColor(0xffffffff);
		reasonInput.setGravity(Gravity.TOP|Gravity.LEFT);
	    reasonInput.setHint("请说明事情经过或证据，以便快速处理（必填）");
	    reasonInput.setPadding(DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(14f), DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f));
	    // The reason is capped at 200 characters.
	    reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
	    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(159f));
	    contentLayout.addView(reasonInput, inputParams);
	    
		// The watcher is attached before setText("") below, which runs after textCounter exists,
		// so the watcher sees the empty text once before the user types.
		reasonInput.addTextChangedListener(new ReportCounterWatcher(this));
		
		textCounter = TextStyles.createStyledTextView(this, 8, "", Gravity.RIGHT|Gravity.TOP);
		textCounter.setPadding(0, 0, DisplayUtil.dpToPx(12f), 0);
		textCounter.setBackgroundColor(0xffffffff);
		contentLayout.addView(textCounter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(20f)));
		
		reasonInput.setText("");
		
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		LinearLayout.LayoutParams photoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		photoLayoutParams.bottomMargin = DisplayUtil.dpToPx(10f);
		photoGrid = new PhotoGridLayout(this, 3, 12, 12);
		contentLayout.addView(photoGrid, photoLayoutParams);
	}
	
	/**
	 * optionCode is the index into options and checked; the row's icon goes to the toggle listener
	 * so the listener can change its image.
	 */
	void addOptionRow(final int optionCode, LinearLayout parent, boolean divider)
	{
		LinearLayout statusRow = new LinearLayout(this);
		statusRow.setPadding(DisplayUtil.dpToPx(12f), 0,  DisplayUtil.dpToPx(12f), 0);
		statusRow.setGravity(Gravity.CENTER_VERTICAL);
		
		ImageView statusIcon = new ImageView(this);
		statusIcon.setClickable(false);
		statusIcon.setImageResource(R.drawable.unselected);
		statusRow.addView(statusIcon, iconParams);
		statusRow.addView(TextStyles.createTextView(this, 4, options[optionCode]), wrapParams);
		
		parent.addView(statusRow, rowParams);
		
		if (divider)
		{
			addDividerWithRightMargin(parent, Color.parseColor("#cccccc"), 0.5f, 12, 0, 12);
		}
		
		statusRow.setOnClickListener(new ReportCheckToggleListener(this, optionCode, statusIcon));
	}
	
	/**
	 * Enables submit only when an option is checked and the reason has text after trimming; a
	 * reason of only spaces keeps the button disabled.
	 */
	public void updateSubmitState()
	{
		boolean enable = false;
		for (int i = 0; i < options.length; i++)
		{
			if (checked[i])
			{
				enable = true;
				break;
			}
		}
		
		if (enable)
		{
			enable = reasonInput.getText().toString().trim().length() > 0;
		}
		
		submitButton.setEnabled(enable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Paired with the EventBus unregister call in onDestroy, so @Subscribe handlers only reach a live
		// activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public abstract void submitReport(String optionCodes, String reason, int[] urlIds);
	
	/**
	 * Successful results are collected in arrival order; a failed upload hides the loading dialog
	 * and shows the message, and nothing is submitted.
	 */
	@Subscribe
	public void onEventMainThread(UploadResultEvent event)
	{
		if (event.isSuccess())
		{
			uploadResults[uploadedCount] = event;
			++uploadedCount;
			
			// Submission fires only on the result that brings the count to paths.length, because
			// uploads may finish in any order.
			if (uploadedCount == paths.length)
			{
				// order the uploaded ids like the selected paths
				int[] urlIds = new int[uploadedCount];
				// Matches each path to its result; with paths [A, B] and results arriving as B (id
				// 7) then A (id 3), urlIds becomes [3, 7], and a path with no match leaves 0 in
				// its slot.
				for (int i = 0; i < uploadedCount; i++)
				{
					for (int j = 0; j < uploadedCount; j++)
					{
						if (uploadResults[j].path.equals(paths[i]))
						{
							urlIds[i] = uploadResults[j].id;
							break;
						}
					}
				}
				
				submitReport(buildSelectedCodes(), reasonInput.getText().toString(), urlIds);
			}
		}
		else 
		{
			hideLoadingDialog();
			showTip(event.GetMsg());
		}
	}
}
