/*
 * Opens the notifications screen when the invite banner is tapped, then sets the banner's invite
 * count back to zero.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Main.YueHuiNotificationsActivity;

class BannerClickListener implements View.OnClickListener {
    final YueHuiEntryPage page;
    final ActivityBase activity;

    BannerClickListener(YueHuiEntryPage page, ActivityBase activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, YueHuiNotificationsActivity.class);
        activity.startActivity(intent);
        // The count is cleared right after the start request, without waiting for the other screen
        // to report anything.
        page.setInviteCount(0);
    }
}
