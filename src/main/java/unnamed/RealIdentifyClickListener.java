/*
 * Chooses a screen on each tap by reading IdentifyManager.realInfo.real_state at tap time. A state
 * of 1 opens RealStatusActivity; any other value opens RealIdentifyActivity. realInfo must be
 * non-null when tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.RealStatusActivity;
import com.draberio.jianai360.activity.WomanZhiShuActivity;

public class RealIdentifyClickListener implements View.OnClickListener {

    final WomanZhiShuActivity activity;

    public RealIdentifyClickListener(WomanZhiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (IdentifyManager.realInfo.real_state == 1)
            activity.openActivity(RealStatusActivity.class);
        else
            activity.openActivity(RealIdentifyActivity.class);
    }
}
