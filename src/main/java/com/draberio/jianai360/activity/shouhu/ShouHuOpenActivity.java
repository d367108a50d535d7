/*
 * Lets the user open, renew or upgrade a guard for another user, choosing a level and a duration,
 * and pays for it in gold. The start method passes the target's id, nick and avatar as extras,
 * which readExtras reads in onSetupContent, and onResume then asks ShouHuManager for the current
 * guard state. The ShouHuInfoResultEvent handler decodes that state into currentLevel and
 * currentDuration and rebuilds the form through refreshContent. Clicks come back through listener
 * objects into selectLevel, selectDuration and showConfirmDialog. The purchase result arrives as
 * ShouHuTaResultEvent, which deducts gold locally and reloads the state.
 */
package com.draberio.jianai360.activity.shouhu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.Event.ShouHuInfoResultEvent;
import com.draberio.jianai360.Event.ShouHuTaResultEvent;
import com.draberio.jianai360.Module.ShouHuManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.CheckItemView;
import unnamed.SpannableTextBuilder;
import unnamed.AvatarView;
import unnamed.ConfirmDialog;
import unnamed.FormLayout;
import unnamed.FormLayout.FormLayoutParams;
import unnamed.GuardLevel;
import unnamed.AnonymousToggleClickListener;
import unnamed.ConfirmClickListener;
import unnamed.PositionClickListener;
import unnamed.SlotClickListener;
import unnamed.GoldPurchaseCallback;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShouHuOpenActivity extends ChargeGoldBaseActivity {
	
	public static void start(Context context, int target_user_id, String nick, String avatar) 
	{
		Intent intent = new Intent();
		intent.setClass(context, ShouHuOpenActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", target_user_id);
		bundle.putString("nick", nick);
		bundle.putString("avatar", avatar);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	public int targetUserId;
	String targetNick;
	String targetAvatar;
	
	LinearLayout contentLayout4;
	
	public CheckItemView anonymousBox;
	
	public boolean anonymousChecked = false;
	
	/**
	 * Index into GuardLevel.LEVELS of the existing guard, or -1 when there is none; every
	 * open-versus-renew branch tests currentLevel >= 0.
	 */
	int currentLevel = 1;
	int remainingDays;
	boolean anonymousGift = false;
	
	/**
	 * Index into durationMonths of the existing guard's duration, or -1 when there is none.
	 */
	int currentDuration = 1;
	/**
	 * Months for each duration slot; slot i costs GuardLevel.LEVELS[level].threshold *
	 * durationMonths[i] gold.
	 */
	int[] durationMonths = new int[] {1,3,6,12};
	
	/**
	 * Picker indexes: selectedLevel into GuardLevel.LEVELS, selectedDuration into durationMonths
	 * (0..3).
	 */
	public int selectedLevel;
	public int selectedDuration = 0;
	
	TextView[] levelViews;
	LinearLayout[] durationLayouts;
	TextView[] priceViews;
	TextView[] durationViews;
	TextView levelDescView;
	TextView actionButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the guard state on every resume, not just the first one.
		ShouHuManager.loadShouHuInfo(targetUserId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(ShouHuInfoResultEvent event)
	{
		// Only replies tagged with this target's id are handled; replies for other users are
		// ignored.
		if(event.GetTagIntValue() == targetUserId)
		{
			if(event.isSuccess())
			{
				anonymousGift = event.value > 0;
				int lv = event.value2;
				remainingDays = event.value3;
				
				// A level code of 0 means no guard exists yet, so the form shows the open variant
				// starting at the first duration slot.
				if(lv == 0)
				{
					currentLevel = -1;
					currentDuration = -1;
					selectedDuration = 0;
					anonymousGift = false;
				}
				else
				{
					// A nonzero code packs level and duration as lv = level*4 + duration + 1. For
					// example, lv = 7 gives level (7-1)/4 = 1 and duration (7-1)%4 = 2, the
					// 6-month slot.
					currentLevel = (lv - 1) / 4; 
					currentDuration = ((lv - 1) % 4);
					selectedDuration = currentDuration;
				}
				
				refreshContent();
			}
			else
			{
				showTip(event.GetMsg());
			}
		}
	}
    
    @Subscribe
    public void onEventMainThread(ShouHuTaResultEvent event)
    {
    	if(event.GetTagIntValue() == targetUserId)
    	{
	    	hideLoadingDialog();
	    	
	    	if(event.isSuccess())
	    	{
	        	// Gold is deducted locally only while this activity is the foreground one. The
	        	// amount is recomputed from the current selection with the same formula that
	        	// showConfirmDialog used.
	        	if(DisplayUtil.getActivity() == ShouHuOpenActivity.this)
	        	{
		        	int pay = GuardLevel.LEVELS[selectedLevel].threshold * durationMonths[selectedDuration];
		    		UserMgr.currentUser.UseGold(pay);
	        	}
	        	
	    		// actionText was set by showConfirmDialog to the open, renew or upgrade word.
	    		showToast(actionText + "成功");
	    		
	    		// Reloading the info leads to refreshContent with the new level and remaining
	    		// days.
	    		ShouHuManager.loadShouHuInfo(targetUserId);
	    	}
	    	else
	    	{
	    		showTip(event.GetMsg());
	    	}
    	}
    }
	
	void readExtras() {
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			this.targetUserId = b.getInt("id");
			this.targetNick = b.getString("nick");
			this.targetAvatar = b.getString("avatar");
		}
	}
	
    @Override
	protected void onSetupTitleBar() 
	{
		LayoutHelper.showMessage(this, titleBar, "开通守护");
    }
    
	@Override
	protected void onSetupContent()
	{
		readExtras();
		
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

		// contentLayout4 holds the form that refreshContent rebuilds; the rules added by
		// buildRules sit below it and are built once.
		contentLayout4 = new LinearLayout(this);
		contentLayout4.setBackgroundColor(Color.WHITE);
		contentLayout4.setOrientation(LinearLayout.VERTICAL);
		contentLayout4.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
		contentLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.addView(contentLayout4, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		buildRules();
	}

	void refreshContent()
	{
		// The whole form is rebuilt on each info result, so levelViews, durationLayouts,
		// priceViews and durationViews are replaced every time.
		contentLayout4.removeAllViews();

		addGiftInfo();
		
		// An existing guard preselects its own level; otherwise the first level is preselected.
		if(currentLevel >= 0)
		{
			selectedLevel = currentLevel;
		}
		else
		{
			selectedLevel = 0;
		}
		
		buildLevelPicker(selectedLevel);
		buildDurationPicker();
		buildIncomeRow();
		
		// The button and levelDescView must exist before the selectLevel call at the end, because
		// selectLevel writes their text.
		actionButton = addButton(contentLayout4, "确认开通", 0, 12);
		
		if(currentLevel >= 0)
		{
			actionButton.setText("续费");
		}
		else
		{
			// With no guard yet, the bottom padding drops from 20dp to 6dp and an anonymous check
			// box is added under the button.
			contentLayout4.setPadding(0, 0, 0, DisplayUtil.dpToPx(6));
			
			anonymousBox = new CheckItemView(this, "匿名开通(仅限VIP使用)", 25, true); 
			anonymousBox.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#4ccccccc")));
			contentLayout4.addView(anonymousBox, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// anonymousChecked lives on the activity, so the check state survives each rebuild.
			anonymousBox.setChecked(anonymousChecked);
			anonymousBox.setOnClickListener(new AnonymousToggleClickListener(this));
		}
		
		actionButton.setOnClickListener(new ConfirmClickListener(this));
		
		// selectedLevel already equals the argument here, so this call skips the highlight toggle
		// and only fills prices, the daily amount, the button text and the duration states.
		selectLevel(selectedLevel);
	}
	
	void addGiftInfo() 
	{
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
		lp.topMargin = DisplayUtil.dpToPx(10);
		
		SpannableTextBuilder b = new SpannableTextBuilder(this);
		
		if(currentLevel >= 0)
		{
			b.appendColored(anonymousGift ? "您已经【匿名】给" : "您已经给", 25)
            .appendColored(targetNick, 73)
            .appendColored("开通" + GuardLevel.LEVELS[currentLevel].title, 25)
            .appendColored(", 剩余" + remainingDays + "天,", 25)
            .appendColored("可续费或升级守护", 25);
		}
		else
		{
			b.appendColored("您正在给给", 25).appendColored(targetNick, 73).appendColored("开通守护", 25);
		}
		
		b.applyToView();
		
		contentLayout4.addView(b.textView, lp);
	}

	public void selectLevel(int level)
	{
		// The highlight moves only when the level changes; prices and slot states below are
		// recomputed on every call.
		if(level != selectedLevel)
		{
			levelViews[selectedLevel].setSelected(false);
			levelViews[level].setSelected(true);
			selectedLevel = level;
		}
		
		for(int i=0;i<4;i++)
		{
			// For example, a threshold of 100 gives 100, 300, 600 and 1200 gold for the four
			// slots.
			priceViews[i].setText((GuardLevel.LEVELS[level].threshold * durationMonths[i]) + "金币");
		}
		
		levelDescView.setText(GuardLevel.LEVELS[level].price);
		
		// With a guard in place, a higher level is an upgrade and every duration is allowed. The
		// same or a lower level is a renewal, where slots shorter than the current duration are
		// disabled.
		if(currentLevel >= 0)
		{
			actionButton.setText(selectedLevel > currentLevel ? "升级" : "续费");
			
			for(int i=0;i<4;i++)
			{
				durationLayouts[i].setEnabled(selectedLevel > currentLevel || i >= currentDuration);
				priceViews[i].setEnabled(selectedLevel > currentLevel || i >= currentDuration);
				durationViews[i].setEnabled(selectedLevel > currentLevel || i >= currentDuration);
			}
			
			// If the chosen duration has just become disabled, the selection jumps to the current
			// duration; for example, current slot 2 with selected slot 0 moves the selection to
			// slot 2.
			if(selectedLevel <= currentLevel && selectedDuration < currentDuration)
			{
				selectDuration(currentDuration);
			}
		}
	}
	
    /**
     * Levels before circleMinIndex are drawn grey and get no click listener, so they cannot be
     * picked. refreshContent passes the current level, so an existing guard cannot be moved to a
     * lower level.
     */
    void buildLevelPicker(int circleMinIndex)
    {
    	levelViews = new TextView[GuardLevel.LEVELS.length];
    	
    	FormLayout tl = new FormLayout(this);
        tl.setPadding(DisplayUtil.dpToPx(5.5f), DisplayUtil.dpToPx(10.5f), 0, DisplayUtil.dpToPx(12.5f));
		contentLayout4.addView(tl, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
        // Sized for three cells per row: the screen width minus 50dp, split into three.
        int w = (getScreenSize().x - DisplayUtil.dpToPx(50)) / 3;
		FormLayoutParams lp = new FormLayoutParams(w, DisplayUtil.dpToPx(30));
		lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(6.5f);
		lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(7.5f);
		
		for(int i=0;i<GuardLevel.LEVELS.length;i++)
        {
        	GuardLevel lv = GuardLevel.LEVELS[i];
        	
	        levelViews[i] = TextStyles.createStyledTextView(this, 4, lv.title, Gravity.CENTER);
	        tl.addView(levelViews[i], lp);
	        
	        if(i < circleMinIndex)
	        {
	        	TextStyles.applyTextSizeAndColor(levelViews[i], 16, Color.parseColor("#cccccc"));
		        levelViews[i].setBackground(createRoundedDrawableWithStroke(0, 15, Color.parseColor("#cccccc"), 1));
	        }
	        else
	        {
	        	StateListDrawable sd = new StateListDrawable();
	        	
	        	GradientDrawable pressedDrawable = createRoundedDrawable(Color.parseColor("#10caa5"), 15);
				GradientDrawable normalDrawable = createRoundedDrawableWithStroke(0, 15, Color.parseColor("#10caa5"), 1);
				// Enabled views show the filled drawable when pressed or selected and the outline
				// otherwise. The empty state set must be added last, because StateListDrawable
				// uses the first entry that matches.
				sd.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed }, pressedDrawable);
				sd.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_selected }, pressedDrawable);
				sd.addState(new int[] {}, normalDrawable);

				levelViews[i].setBackground(sd);
	        	
				levelViews[i].setTextColor(DisplayUtil.createColorStateList(Color.parseColor("#333333"), Color.WHITE, Color.WHITE));
				
				// The starting level is marked selected here because selectLevel skips the toggle
				// when the level has not changed.
				if(i == circleMinIndex)
				{
					levelViews[i].setSelected(true);
				}
					
	        	levelViews[i].setOnClickListener(new PositionClickListener(this, i));
	        }
        }
    }
	
	public void selectDuration(int duration)
	{
		// Expects both selectedDuration and duration to be valid slot indexes, 0..3, since the old
		// slot is deselected by index.
		if(selectedDuration != duration)
		{
			durationLayouts[selectedDuration].setSelected(false);
			selectedDuration = duration;
			durationLayouts[selectedDuration].setSelected(true);
		}
	}
	
	void buildDurationPicker()
	{
        // Builds the layout as divider, row, divider, row, divider, with each row holding two
        // slots split by a 0.5dp vertical line.
        LinearLayout lines[] = new LinearLayout[2];
        
    	addSimpleDivider(contentLayout4, Color.parseColor("#cccccc"), 0.5f);

    	for(int i=0;i<2;i++)
    	{
    		lines[i] = new LinearLayout(this);
    		contentLayout4.addView(lines[i], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		
    		addSimpleDivider(contentLayout4, Color.parseColor("#cccccc"), 0.5f);
    	}
    	
    	durationLayouts = new LinearLayout[4];
    	priceViews = new TextView[4];
    	durationViews = new TextView[4];
    	
    	String[] durationStrs = new String[] {"1个月", "3个月", "6个月(赠送15天)", "12个月(赠送30天)"};
    	
    	float weight = 1.0f;

    	for(int j=0;j<4;j++)
    	{
    		durationLayouts[j] = new LinearLayout(this);
    		durationLayouts[j].setOrientation(LinearLayout.VERTICAL);
    		durationLayouts[j].setGravity(Gravity.CENTER_HORIZONTAL);
    		durationLayouts[j].setBackground(DisplayUtil.createFourStateColorDrawable(0, Color.parseColor("#f4f3d2"), Color.parseColor("#f4f3d2"), 0));
    		durationLayouts[j].setOnClickListener(new SlotClickListener(this, j));

        	// The placeholder price is overwritten by selectLevel, which refreshContent calls
        	// after this picker is built.
        	priceViews[j] = TextStyles.createTextView(this, 14, "3000金币");
        	priceViews[j].setTextColor(DisplayUtil.createFourStateColorStateList(TextStyles.styles[14].color, TextStyles.styles[14].color, TextStyles.styles[14].color, Color.parseColor("#cccccc")));
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = DisplayUtil.dpToPx(13);
            titleLp.bottomMargin = DisplayUtil.dpToPx(2);
            durationLayouts[j].addView(priceViews[j], titleLp);

        	durationViews[j] = TextStyles.createTextView(this, 22, durationStrs[j]);
        	durationViews[j].setTextColor(DisplayUtil.createFourStateColorStateList(TextStyles.styles[22].color, TextStyles.styles[22].color, TextStyles.styles[22].color, Color.parseColor("#cccccc")));
        	LinearLayout.LayoutParams diamondLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            diamondLp.bottomMargin = DisplayUtil.dpToPx(14);
            durationLayouts[j].addView(durationViews[j], diamondLp);
    	}

    	// One params object with zero width and weight 1 is shared by every slot, so the two slots
    	// in a row get equal width.
    	LinearLayout.LayoutParams hLayoutLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
        LinearLayout.LayoutParams vLayoutLp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), LayoutParams.MATCH_PARENT);
        
        View v1 = new View(this);
        v1.setBackgroundColor(Color.parseColor("#cccccc"));
        View v2 = new View(this);
        v2.setBackgroundColor(Color.parseColor("#cccccc"));

        lines[0].addView(durationLayouts[0], hLayoutLp);
        lines[0].addView(v1, vLayoutLp);
        lines[0].addView(durationLayouts[1], hLayoutLp);
        
        lines[1].addView(durationLayouts[2], hLayoutLp);
        lines[1].addView(v2, vLayoutLp);
        lines[1].addView(durationLayouts[3], hLayoutLp);
        
        // selectedDuration was set by the info handler before the rebuild.
        durationLayouts[selectedDuration].setSelected(true);
	}
	
    void buildIncomeRow()
    {
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutLp.topMargin = layoutLp.bottomMargin = DisplayUtil.dpToPx(12);
        contentLayout4.addView(layout, layoutLp);

        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView tv = TextStyles.createTextView(this, 12,"被守护者每天可获得");
        layout.addView(tv, itemLp);
        
        // Left empty here; selectLevel fills it with the chosen level's price field.
        levelDescView = TextStyles.createTextView(this, 14, "");
        layout.addView(levelDescView, itemLp);
        
        tv = TextStyles.createTextView(this, 12,"点券");
        layout.addView(tv, itemLp);
    }

    LinearLayout createSectionTitle(String title)
    {
    	LinearLayout layout = new LinearLayout(this);
    	layout.setGravity(Gravity.CENTER_VERTICAL);
    	layout.setPadding(0, DisplayUtil.dpToPx(3), 0, DisplayUtil.dpToPx(3));
    	
    	View v = new View(this);
    	v.setBackgroundColor(Color.parseColor("#10caa5"));
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(12));
    	lp.rightMargin = DisplayUtil.dpToPx(5);
		layout.addView(v, lp);
		
		layout.addView(TextStyles.createTextView(this, 41, title), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		return layout;
    }
    
    void buildRules()
    {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(24));
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutLp.topMargin = DisplayUtil.dpToPx(12);
        contentLayout.addView(layout, layoutLp);


    	LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    	layout.addView(createSectionTitle("开通规则："), titleLp);
    	layout.addView(TextStyles.createTextView(this, 41, "1、男性可以给女性开守护，女性不能给男性开守护\n" +
                "2、女性被守护的条件：通过手机认证、视频认证\n" +
                "3、每天按比例对给被守护方发送点劵"), textLp);
    	
    	layout.addView(createSectionTitle("守护时间："), titleLp);
    	layout.addView(TextStyles.createTextView(this, 41, "1、开通当日生效\n" +
                "2、赠送的天数直接送给被守护方"), textLp);

    	layout.addView(createSectionTitle("取消规则："), titleLp);
    	layout.addView(TextStyles.createTextView(this, 41, "1、守护一旦开通不能取消\n" +
                "2、如果被守护方被查封、将守护者拉黑，那么守护自动停止，停止后，扣除兑换费率，将剩余金币一次性返还（按季度、按年开通的，需要扣除赠送的价值）"), textLp);
    }

	/**
	 * Builds and shows the confirm page. The payment itself is started by GoldPurchaseCallback
	 * with the price fixed at this moment.
	 */
	public void showConfirmDialog()
	{
		String actionTextTmp = "开通";
		String confirmText = GuardLevel.LEVELS[selectedLevel].title;
		
		// The same level means a renewal and a different level means an upgrade; without a guard
		// the word stays as open.
		if(currentLevel >= 0)
		{
			if(selectedLevel == currentLevel)
			{
				actionTextTmp = "续费";
				confirmText = "您正在给她续费" + confirmText;
			}
			else
			{
				actionTextTmp = "升级";
				confirmText = "您正在给她升级" + confirmText;
			}
		}
		
		// Kept on the activity for the success toast in the ShouHuTaResultEvent handler.
		actionText = actionTextTmp;

		// For example, a threshold of 100 with slot 3 gives 100 * 12 = 1200 gold.
		final int pay = GuardLevel.LEVELS[selectedLevel].threshold * durationMonths[selectedDuration];
		
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setButtons(new String[] { "取消", "确认" + actionText }, new GoldPurchaseCallback(this, pay));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		AvatarView iv = new AvatarView(this, targetAvatar);
		layout.addView(iv, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55)));

		TextView tv = TextStyles.createTextView(this, 25, targetNick);
		LinearLayout.LayoutParams nickLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nickLp.topMargin = DisplayUtil.dpToPx(10);
		nickLp.bottomMargin = DisplayUtil.dpToPx(2);
		layout.addView(tv, nickLp);
		
		// One month reads "月" and longer durations read "个月"; for example, slot 1 with a threshold
		// of 100 shows "300金币/3个月".
		tv = TextStyles.createTextView(this, 14, pay + "金币/" + durationMonths[selectedDuration] + (durationMonths[selectedDuration]>1?"个月":"月"));
		LinearLayout.LayoutParams priceLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceLp.bottomMargin = DisplayUtil.dpToPx(13);
		layout.addView(tv, priceLp);
		
        dialog.setContent(confirmText, 4, layout, 10);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtil.dpToPx(13);
		dialog.bodyView.setLayoutParams(lp);
		
        pushPage(dialog);
	}
	
	String actionText;
}
