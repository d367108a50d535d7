/*
 * Shows the applicant list for one red packet: the static start method packs id, type, self and
 * endTime into the intent, the title-bar setup copies them back into fields, and onCreate uses
 * them to mount exactly one of two list views, which onDestroy then unregisters.
 */
package com.draberio.jianai360.activity.hongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ApplyListFragment;
import unnamed.DateUtils;
import unnamed.HongBaoApplyListAdapter;
import unnamed.LayoutHelper;

public class HongBaoApplyListActivity extends ActivityCommon {

	int id;
	int type;
    boolean self;
    int endTime;
	ApplyListFragment listView = null;
	HongBaoApplyListAdapter secondaryView = null;
	public static void start(Context context, int type, int id, boolean self,  int endTime) {
		Intent intent = new Intent();
		intent.setClass(context, HongBaoApplyListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putInt("type", type);
        bundle.putBoolean("self", self);
        bundle.putInt("endTime", endTime);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreContentView();
		// Only loadExtras fills type, self and endTime, and only onSetupTitleBar calls it. If that
		// has not run yet, they are still 0 and false, and the else branch is taken. The 2L makes
		// the deadline sum long arithmetic, so adding two days of seconds to a large endTime
		// cannot overflow int.
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
        // The owner of a password red packet still gets the secondary view for two days after it ends
        if (type == 1 && self && DateUtils.secondsUntil(endTime + 2L * DateUtils.secondsPerDay) > 0){
            secondaryView = new HongBaoApplyListAdapter(this, id);
            contentLayout.addView(secondaryView, clp);
        }else{
            listView = new ApplyListFragment(this, id, type);
            contentLayout.addView(listView, clp);
        }
	}

	
	@Override
	protected void onDestroy() {
        // onCreate creates only one of the two views, so each is checked for null before
        // unregistering.
        if (listView != null)
		    listView.unregister();
        if (secondaryView != null)
            secondaryView.unregisterEvents();
		super.onDestroy();
	}
	
	
	void loadExtras(){
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			 id = bundle.getInt("id");
             type = bundle.getInt("type");
             self = bundle.getBoolean("self");
             endTime = bundle.getInt("endTime");
		}
	}
	
	@Override
	protected void onSetupTitleBar() {
        loadExtras();
		LayoutHelper.showMessage(this, titleBar, type == 1 ? "要密码列表" : "打赏列表");
	}
}
