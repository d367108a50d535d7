/*
 * Opens TelStatusActivity from WomanZhiShuActivity on tap. It first reads
 * IdentifyManager.telInfo.tel_state, so telInfo must be non-null at tap time.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.TelStatusActivity;
import com.draberio.jianai360.activity.WomanZhiShuActivity;

public class TelStatusClickListener implements View.OnClickListener {

    final WomanZhiShuActivity activity;

    public TelStatusClickListener(WomanZhiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (IdentifyManager.telInfo.tel_state == 1)
            activity.openActivity(TelStatusActivity.class);
        else
            activity.openActivity(TelStatusActivity.class);
    }
}
