/*
 * Shows the user's paged financial history in tabs: expenses, income, recharges and, unless
 * UserMgr.getSex() returns 1, withdrawals. Each tab's list is a PagedListView subclass whose
 * onLoad asks FinicalManager for one page. The page arrives later as an EventBus event, and the
 * matching onEventMainThread passes it to that adapter's onResult or finishLoading. The activity
 * is on the bus from onCreate to onDestroy. Tapping a withdrawal row passes the record through a
 * static field to GoldWithDrawDetailActivity.
 */
package com.draberio.jianai360.activity.finical;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.GoldInOutRecordItem;
import com.draberio.jianai360.Entity.GoldReChargeRecordItem;
import com.draberio.jianai360.Entity.MoneyWithDrawRecordItem;
import com.draberio.jianai360.Event.GetExpendRecordsResultEvent;
import com.draberio.jianai360.Event.GetInComeRecordsResultEvent;
import com.draberio.jianai360.Event.GetRechargeRecordsResultEvent;
import com.draberio.jianai360.Event.GetWithdrawRecordsResultEvent;
import com.draberio.jianai360.Module.FinicalManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.EmptyHintView;
import unnamed.TabPagerLayout;
import unnamed.PagedListView;
import unnamed.LineDrawable;
import unnamed.FinicalRecordsPagerFactory;
import unnamed.GoldInOutRecordView;
import unnamed.GoldRechargeRecordView;
import unnamed.GoldWithDrawRecordView;
import unnamed.LayoutHelper;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FinicalRecordsActivity extends ActivityCommon {
	/**
	 * Opens the records screen on a chosen tab. The index travels as the "index" extra, which
	 * onSetupContent reads back; 0 leaves the tab the layout picks itself.
	 */
	public static void start(Context context, int pageIndex) {
		Intent intent = new Intent();
		intent.setClass(context, FinicalRecordsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("index", pageIndex);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	TabPagerLayout tabView;
	/**
	 * The event handlers below use these adapters without null checks, so each must be assigned
	 * before its result event is delivered.
	 */
	public ExpendRecordAdapter expendAdapter;
	public IncomeRecordAdapter incomeAdapter;
	public RechargeRecordAdapter rechargeAdapter;
	public WithdrawRecordAdapter withdrawAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreContentView();
		// Lets the four @Subscribe handlers receive FinicalManager's result events; it is paired
		// with unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
    /**
     * On success the page goes to the expense list. On failure the list's loading state is ended
     * so it does not keep waiting, and the server message is shown as a tip. The income and
     * recharge handlers follow the same pattern.
     */
    @Subscribe
    public void onEventMainThread(GetExpendRecordsResultEvent event) {
    	if (event.isSuccess()){
    		expendAdapter.onResult(event);
    	} else {
    		expendAdapter.finishLoading();
    		showTip(event.GetMsg());
    	}
	}
    
    @Subscribe
    public void onEventMainThread(GetInComeRecordsResultEvent event) {
    	if (event.isSuccess()){
    		incomeAdapter.onResult(event);
    	} else {
    		incomeAdapter.finishLoading();
    		showTip(event.GetMsg());
    	}
	}
    
    @Subscribe
    public void onEventMainThread(GetRechargeRecordsResultEvent event) {
    	if (event.isSuccess()){
    		rechargeAdapter.onResult(event);
    	} else {
    		rechargeAdapter.finishLoading();
    		showTip(event.GetMsg());
    	}
	}
    
    /**
     * Unlike the other tabs, a failed withdrawal load shows no tip. The list turns light grey, the
     * message goes into an EmptyHintView header, and then loading is ended.
     */
    @Subscribe
    public void onEventMainThread(GetWithdrawRecordsResultEvent event) {
    	if (event.isSuccess()){
    		withdrawAdapter.onResult(event);
    	} else {
    		withdrawAdapter.setBackgroundColor(Color.parseColor("#f0f0f0"));
    		
    		withdrawAdapter.setHeaderView(new EmptyHintView(this, event.GetMsg()));

    		withdrawAdapter.finishLoading();
    	}
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	// The null check covers resuming before the withdrawal adapter has been assigned.
    	// Otherwise the empty state is refreshed each time the screen returns, for example from
    	// the detail screen.
    	if (withdrawAdapter != null) {
    		withdrawAdapter.refreshEmptyState();
    	}
    }
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, this.titleBar, "财务记录");
	}
	
	@Override
	protected void onSetupContent() {
		// A sex value of 1 gets three tabs with no withdrawal tab, and any other value gets four.
		// The array order is the index order used by start().
		String[] titles = UserMgr.getSex() == 1 ? new String[] {"支出记录", "收入记录", "充值记录"} 
															: new String[] {"支出记录", "收入记录", "充值记录", "提现记录"};
														
	    tabView = new TabPagerLayout(this, titles, new FinicalRecordsPagerFactory(this));
	    
		Bundle bundle= getIntent().getExtras();
		
		if (bundle != null) {
			int index=bundle.getInt("index");
		
			// Index 0 is skipped, so the layout keeps its own initial tab.
			if (index != 0) {
				tabView.setCurrentTab(index);
			}
		}
	    
	    
	    contentLayout.addView(tabView,  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Expense list: rows are GoldInOutRecordView in outgoing mode and are not clickable, with a
	 * white list, a divider header and "暂无数据" as the empty hint.
	 */
	public class ExpendRecordAdapter extends PagedListView<GoldInOutRecordItem, GoldInOutRecordView> {
		public ExpendRecordAdapter () {
			super(FinicalRecordsActivity.this);
			this.listView.setDivider(new LineDrawable(DisplayUtil.dpToPx(12)));
			this.listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			this.listView.setBackgroundColor(Color.WHITE);
			this.addDividerHeader();
			this.setEmptyHint("暂无数据");
		}
		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		/**
		 * Reuses the recycled row when it is already a GoldInOutRecordView and creates one
		 * otherwise. setIsOut is applied only on creation, so a reused row keeps the direction it
		 * was built with, which is outgoing for every row made by this list.
		 */
		@Override
		public GoldInOutRecordView bindItemView(View view, GoldInOutRecordItem item) {
			GoldInOutRecordView currentView = null;
			if (view == null || !(view instanceof GoldInOutRecordView)) {
				currentView = new GoldInOutRecordView(FinicalRecordsActivity.this);
				currentView.setIsOut(true);
			} else {
				currentView = (GoldInOutRecordView)view;
			}

			currentView.bind(item);
			return currentView;
		}

		/**
		 * Returns nothing itself; the requested page arrives asynchronously through the
		 * GetExpendRecordsResultEvent handler.
		 */
		@Override
		public void onLoad(int currentPageNo, int pageSize) {
			FinicalManager.GetExpendRecords(currentPageNo, pageSize);
		}
	}
	
	/**
	 * Same setup as the expense list, except that rows are built in incoming mode and pages come
	 * from GetInComeRecords.
	 */
	public class IncomeRecordAdapter extends PagedListView<GoldInOutRecordItem, GoldInOutRecordView> {
		public IncomeRecordAdapter () {
			super(FinicalRecordsActivity.this);
			this.listView.setDivider(new LineDrawable(DisplayUtil.dpToPx(12)));
			this.listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			this.listView.setBackgroundColor(Color.WHITE);
			this.addDividerHeader();
			
			this.setEmptyHint("暂无数据");
		}
		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		@Override
		public GoldInOutRecordView bindItemView(View view, GoldInOutRecordItem item) {
			GoldInOutRecordView currentView = null;
			if (view == null || !(view instanceof GoldInOutRecordView)) {
				currentView = new GoldInOutRecordView(FinicalRecordsActivity.this);
				currentView.setIsOut(false);
			} else {
				currentView = (GoldInOutRecordView)view;
			}

			currentView.bind(item);
			return currentView;
		}

		@Override
		public void onLoad(int currentPageNo, int pageSize) {
			FinicalManager.GetInComeRecords(currentPageNo, pageSize);
		}
	}
	
	public class RechargeRecordAdapter extends PagedListView<GoldReChargeRecordItem, GoldRechargeRecordView> {
		public RechargeRecordAdapter () {
			super(FinicalRecordsActivity.this);
			this.listView.setDivider(new LineDrawable(DisplayUtil.dpToPx(61)));
			this.listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			this.listView.setBackgroundColor(Color.WHITE);
			this.addDividerHeader();
			
			this.setEmptyHint("暂无数据");
		}
		
		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		@Override
		public GoldRechargeRecordView bindItemView(View view, GoldReChargeRecordItem item) {
			GoldRechargeRecordView currentView = null;
			if (view == null || !(view instanceof GoldInOutRecordView)) {
				currentView = new GoldRechargeRecordView(FinicalRecordsActivity.this);
			} else {
				currentView = (GoldRechargeRecordView)view;
			}

			currentView.bind(item);
			return currentView;
		}

		/**
		 * The result comes back through the GetRechargeRecordsResultEvent handler.
		 */
		@Override
		public void onLoad(int currentPageNo, int pageSize) {
			FinicalManager.GetRechargeRecords(currentPageNo, pageSize);
		}
	}
	
	/**
	 * Withdrawal list, the only one with clickable rows; each row opens the withdrawal detail
	 * screen.
	 */
	public class WithdrawRecordAdapter extends PagedListView<MoneyWithDrawRecordItem, GoldWithDrawRecordView> {
		
		public WithdrawRecordAdapter () {
			super(FinicalRecordsActivity.this);
			this.listView.setDivider(new LineDrawable(DisplayUtil.dpToPx(61)));
			this.listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			this.listView.setBackgroundColor(Color.WHITE);
			this.addDividerHeader();
			
			this.setEmptyHint("暂无数据");
		}
		
		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			return true;
		}
		
		@Override
		public void onItemClick(MoneyWithDrawRecordItem item) {
			// The detail screen reads this static field at the start of its onCreate, so it must
			// be set before the activity opens. The field holds this same object rather than a
			// copy, so the detail screen's change to state 3 after a cancel is visible in this
			// list's item.
			GoldWithDrawDetailActivity.withdrawRecord = item;
			FinicalRecordsActivity.this.openActivity(GoldWithDrawDetailActivity.class);
		}

		@Override
		public GoldWithDrawRecordView bindItemView(View view, MoneyWithDrawRecordItem item) {
			GoldWithDrawRecordView currentView = null;
			if (view == null || !(view instanceof GoldWithDrawRecordView)) {
				currentView = new GoldWithDrawRecordView(FinicalRecordsActivity.this);
			} else {
				currentView = (GoldWithDrawRecordView)view;
			}

			currentView.bind(item);
			return currentView;
		}

		@Override
		public void onLoad(int currentPageNo, int pageSize) {
			FinicalManager.GetWithdrawRecords(currentPageNo, pageSize);
		}
	}
}
