/*
 * Click handler for a red packet track item that opens one of two detail screens by the item's
 * dt_type, passing the hosting activity and the item's item_id.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

final class HongBaoClickListener implements View.OnClickListener {
    final TrackItem item;
    final ActivityBase activity;

    HongBaoClickListener(TrackItem item, ActivityBase activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // type 8 is a password red packet
        if (this.item.dt_type == 8) {
            SecretHongBaoDetailActivity.start(this.activity, this.item.item_id);
        } else {
            // Every other dt_type lands here, including 9, which TrackViews.createItemView also
            // routes to red packet views.
            HongBaoRainDetailActivity.start(this.activity, this.item.item_id);
        }

    }
}
