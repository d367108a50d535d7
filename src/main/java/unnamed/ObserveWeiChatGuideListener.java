/*
 * Opens ObserveWeiChatGuideActivity from any ActivityBase through its openActivity helper. The
 * listener holds only that activity reference.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.earngold.ObserveWeiChatGuideActivity;

public final class ObserveWeiChatGuideListener implements View.OnClickListener {

    final ActivityBase activity;

    public ObserveWeiChatGuideListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(ObserveWeiChatGuideActivity.class);
    }
}
