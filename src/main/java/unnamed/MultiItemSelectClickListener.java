package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.MultipItemSelectActivity;
import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;

/**
 * Opens the multi-item selector for one profile range option. The clicked layout is recorded on
 * the activity as selectorLayout, and its tag holds the current selection that is passed on.
 */
public class MultiItemSelectClickListener implements View.OnClickListener {
    final EditMyInfomationActivity activity;
    final LinearLayout layout;
    final ProfileOptions.RangeOption field;

    public MultiItemSelectClickListener(EditMyInfomationActivity editMyInfomationActivity, LinearLayout linearLayout, ProfileOptions.RangeOption rangeOption) {
        activity = editMyInfomationActivity;
        layout = linearLayout;
        field = rangeOption;
    }

    @Override
    public void onClick(View view) {
        // The activity's selectorLayout must be set before the start call, because that call reads
        // its tag from there.
        activity.selectorLayout = layout;
        // After this the activity receives no events from the default bus while the selector is
        // open.
        EventBus.getDefault().unregister(activity);
        // The tag must be a String or null, otherwise the cast throws ClassCastException.
        MultipItemSelectActivity.start(activity, field, (String) activity.selectorLayout.getTag());
    }
}
