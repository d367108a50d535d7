/*
 * Hands the row's current item to the activity's openDetail, reading itemView.item at click time
 * so a rebound row opens its new item.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsManActivity;

class RewardClickListener implements View.OnClickListener {
	
	final HongBaoNotificationsManView itemView;
	final HongBaoNotificationsManActivity activity;
	
	RewardClickListener(HongBaoNotificationsManView itemView,HongBaoNotificationsManActivity activity){
		this.itemView=itemView;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openDetail(itemView.item);
	}
	
}
