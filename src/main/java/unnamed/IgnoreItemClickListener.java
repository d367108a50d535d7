/*
 * Passes the row's current item to the activity's ignoreItem; the item is read at click time, so
 * it is whatever bindItem last stored, or null before any bind.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsManActivity;

class IgnoreItemClickListener implements View.OnClickListener {
	
	final HongBaoNotificationsManView itemView;
	final HongBaoNotificationsManActivity activity;
	
	IgnoreItemClickListener(HongBaoNotificationsManView itemView,HongBaoNotificationsManActivity activity){
		this.itemView=itemView;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.ignoreItem(itemView.item);
		
	}
}
