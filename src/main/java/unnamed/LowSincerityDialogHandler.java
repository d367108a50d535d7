package unnamed;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.MyHonestyValueActivity;

/**
 * Low-sincerity dialog: 1 = "提高真诚度" opens the honesty page; any button closes the dialog.
 */
public class LowSincerityDialogHandler implements ConfirmDialog.ConfirmDialogListener {
    final ActivityBase activity;

    public LowSincerityDialogHandler(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        activity.popPageIfIdle();
        if (index == 1) {
            activity.openActivity(MyHonestyValueActivity.class);
        }
    }
}
