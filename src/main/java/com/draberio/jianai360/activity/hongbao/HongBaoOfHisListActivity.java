/*
 * Shows the red-packet history of one user, whose id arrives in the "id" intent extra. The paged
 * adapter asks HongbaoManager for pages, and results come back as EventBus events filtered by that
 * user id. Tapping a row opens the detail activity chosen by the item's type.
 */
package com.draberio.jianai360.activity.hongbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Event.HongBaoHisListResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.HongBaoItemView;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HongBaoOfHisListActivity extends ActivityCommon{

	HisListAdapter adapter;
	int userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration comes before super.onCreate so the handler is already in place during
		// whatever setup the base class runs from there.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

    @Override
    protected void onSetupContent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras userId stays 0, and then only result events tagged 0 are accepted.
            userId = extras.getInt("id");
        }
        restoreContentView();
        adapter = new HisListAdapter();
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(adapter, clp);
    }

    @Subscribe
	public void onEventMainThread(HongBaoHisListResultEvent event) {
		// Events tagged for a different user belong to another history list and are skipped.
		if (event.GetTagIntValue() == userId) {
			if (event.isSuccess()) {
				adapter.onResult(event);
			} else {
				adapter.finishLoading();
				showTip(event.GetMsg());
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "TA的红包");
	}
	
	public class HisListAdapter extends PagedListView<HongBaoItem, HongBaoItemView>{

		public HisListAdapter() {
			super(HongBaoOfHisListActivity.this);
			listView.setDividerHeight(0);
            listView.setBackgroundColor(Color.WHITE);
            setClearWhenRefresh(true);
			addDividerHeader();
			setEmptyHint("暂无数据");
		}
		
		@Override
		public HongBaoItemView bindItemView(View convertView, HongBaoItem data) {
			HongBaoItemView view;
			if (convertView != null && (convertView instanceof HongBaoItemView)) {
				view = (HongBaoItemView) convertView;
			} else {
				view = new HongBaoItemView(HongBaoOfHisListActivity.this);
			}
			view.bind(data);
			return view;
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}
		
		
		@Override
		public void onItemClick(HongBaoItem item){
            // Type 2 opens AskHongBaoDetailActivity, 3 opens HongBaoRainDetailActivity and 1 opens
            // SecretHongBaoDetailActivity; any other type does nothing on tap.
            if (item.type == 2){
                AskHongBaoDetailActivity.start(HongBaoOfHisListActivity.this, item.id);
            }else if (item.type == 3){
                HongBaoRainDetailActivity.start(HongBaoOfHisListActivity.this, item.id);
            }else if (item.type == 1){
                SecretHongBaoDetailActivity.start(HongBaoOfHisListActivity.this, item.id);
            }
		}

		
		@Override
		public boolean isItemClickEnabled() {
			return true;
		}


		@Override
		public void onLoad(int userId, int pageSize) {
			// The parameter named userId shadows the field, so the qualified field is needed to
			// pass the viewed user's id first; the parameter itself is passed second.
			HongbaoManager.listHongBaoHistory(
					HongBaoOfHisListActivity.this.userId, userId, pageSize);
		}
		
	}

}
