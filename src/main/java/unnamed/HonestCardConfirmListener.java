/*
 * On click wraps the activity's selectedIndex in an IntHolder, posts it on the default EventBus,
 * where InviteLetterInfoView uses it as an index into OCCUPATIONS, and then finishes the activity.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.HonestCardActivity;

public class HonestCardConfirmListener implements View.OnClickListener {
    final HonestCardActivity activity;

    public HonestCardConfirmListener(HonestCardActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new IntHolder(activity.selectedIndex));
        activity.finish();
    }
}
