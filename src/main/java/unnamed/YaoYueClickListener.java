/*
 * Click handler that opens the invite detail screen for a track item, passing the activity and the
 * item's item_id.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

final class YaoYueClickListener implements View.OnClickListener {
    final ActivityBase activity;
    final TrackItem item;

    YaoYueClickListener(ActivityBase activity, TrackItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        YaoYueDetailActivity.start(this.activity, this.item.item_id);
    }
}
