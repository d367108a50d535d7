/*
 * On click posts the activity's selectedTraits on the default EventBus as a SpouseSelectionEvent,
 * which InviteLetterInfoView subscribes to, and then finishes the activity.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.ExpectedSpouseActivity;

public class ExpectedSpouseConfirmListener implements View.OnClickListener {
    final ExpectedSpouseActivity activity;

    public ExpectedSpouseConfirmListener(ExpectedSpouseActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        // The array reference goes into the event as is; it is not copied here.
        EventBus.getDefault().post(new SpouseSelectionEvent(activity.selectedTraits));
        activity.finish();
    }
}
