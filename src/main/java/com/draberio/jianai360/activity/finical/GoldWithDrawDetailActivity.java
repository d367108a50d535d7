/*
 * Shows one withdrawal taken from the static withdrawRecord and lets the user cancel it while it
 * is under review. onCreate builds label/value rows for amount, channel, time, account, name and
 * state. The "撤销" title button stays hidden unless the record's state is 0, and only then does the
 * screen register for MoneyWithDrawCancelResultEvent. A successful cancel result updates the
 * shared record, the state row, the button and the user's quan count.
 */
package com.draberio.jianai360.activity.finical;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MoneyWithDrawRecordItem;
import com.draberio.jianai360.Event.MoneyWithDrawCancelResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.GoldWithDrawClickListener;
import unnamed.TextStyles;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现详情
 */
public class GoldWithDrawDetailActivity extends ActivityCommon {
	
	/**
	 * Set by the list screen before this activity starts. It is read at the top of onCreate, so a
	 * null value fails at once.
	 */
	public static MoneyWithDrawRecordItem withdrawRecord;
	LinearLayout container;
	LinearLayout.LayoutParams rowParams;
	LinearLayout.LayoutParams labelParams;
	TextView cancelButton;
	LinearLayout.LayoutParams valueParams;
	TextView stateView;
	/**
	 * Copied from withdrawRecord in onCreate, so the cancel handler keeps matching this record
	 * even if the static field later points to another one.
	 */
	public int cashId;
	double quanAmount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		this.cashId = withdrawRecord.cashId;
 		this.quanAmount = withdrawRecord.quan;
		container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		container.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(5));
		LinearLayout.LayoutParams containerParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(container, containerParams);
		
		rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.bottomMargin = DisplayUtil.dpToPx(8);
		
		// Zero width with weight 1 gives the label all the leftover space, which pushes the
		// wrap-content value to the right end of the row.
		labelParams = new LinearLayout.LayoutParams(0, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
										LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout itemTitleLayout = new LinearLayout(this);
		itemTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
		container.addView(itemTitleLayout, rowParams);


		itemTitleLayout.addView(TextStyles.createTextView(this, 12, "提现金额："), labelParams);

		TextView itemTitle= TextStyles.createTextView(this, 25, withdrawRecord.money + "元");
		itemTitleLayout.addView(itemTitle, valueParams);
		
		itemTitle = TextStyles.createTextView(this, 33, "(-" + withdrawRecord.quan + "点券)");
		itemTitleLayout.addView(itemTitle, valueParams);
		
		this.addRow("提现至：", withdrawRecord.GetChannelName(), 25);
		this.addRow("提现时间：", DateUtils.formatDateTime(withdrawRecord.addTime), 25);
		this.addRow(withdrawRecord.GetChannelName() + "账户：", withdrawRecord.userAccount, 25);
		this.addRow("用户姓名：", withdrawRecord.userName, 25);
		// Maps the state to text and style: 0 is under review, 1 is failed, 3 is cancelled, and
		// any other value is shown as success.
		String stateText = "成功";
		int stateFont = 31;
		if (withdrawRecord.state == 0) {
			stateText = "审核中";
			stateFont = 63;
			
			// cancelButton must already exist here; onSetupTitleBar is what assigns it. Only a
			// record under review can be cancelled, so only then is the bus needed.
			this.cancelButton.setVisibility(View.VISIBLE);
			EventBus.getDefault().register(this);
		} else if (withdrawRecord.state == 1) {
			stateText = "失败";
			stateFont = 64;
		} else if (withdrawRecord.state == 3) {
			stateText = "已撤销";
			stateFont = 6;
		}
		
		stateView = this.addRow("当前状态：", stateText, stateFont);
		
		// A failed withdrawal gets an extra row giving the remark as the reason.
		if (withdrawRecord.state == 1) {
			itemTitle = TextStyles.createStyledTextView(this, 33, "原因：" + withdrawRecord.remark, 5);
			container.addView(itemTitle, rowParams);
		}
	}

	@Override
	protected void onSetupTitleBar() {
		this.cancelButton = this.addDefaultTitleButton("提现详情", "撤销");
		// Starts hidden. onCreate shows it only for state 0, and the cancel handler removes it
		// with GONE after a success.
		cancelButton.setVisibility(View.INVISIBLE);
		
		cancelButton.setOnClickListener(new GoldWithDrawClickListener(this));
	}

	/**
	 * 添加一行描述
	 */
	TextView addRow (String title, String content, int style) {
		LinearLayout  horizontalLayout = new LinearLayout(this);
		horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
		container.addView(horizontalLayout, rowParams);
		TextView hintView = TextStyles.createTextView(this, 12, title);
		horizontalLayout.addView(hintView, labelParams);
		
		TextView contextText = TextStyles.createTextView(this, style, content);
		horizontalLayout.addView(contextText, valueParams);
		
		return contextText;
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
    @Subscribe
    public void onEventMainThread(MoneyWithDrawCancelResultEvent event) {
    	// Events tagged with another cash id are ignored, so results for other withdrawals leave
    	// this screen alone.
    	if (event.GetTagIntValue() == cashId) {
    		this.hideLoadingDialog();
    		if (event.isSuccess()) {
    			// The static record is updated only if it still refers to this withdrawal, so the
    			// list item shows the cancelled state when the user goes back.
    			if (withdrawRecord != null && withdrawRecord.cashId == cashId) {
    				withdrawRecord.state = 3;
    			}
    			
    			stateView.setText("已撤销");
    			TextStyles.applyStyle(stateView, 6);
    			cancelButton.setVisibility(View.GONE);
    			
    			// Adds the cancelled amount back to the current user's quan count, using the
    			// amount copied in onCreate.
    			UserMgr.setQuanCount(UserMgr.currentUser.quanCount + quanAmount);
    		} else {
    			this.showTip(event.GetMsg());
    		}
    	}
	}
}
