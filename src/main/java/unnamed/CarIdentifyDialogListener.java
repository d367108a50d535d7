/*
 * Handles the button presses of the car verification dialog shown after a successful application.
 */
package unnamed;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterApplySuccessActivity;
import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;

public class CarIdentifyDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final InviteLetterApplySuccessActivity activity;

    public CarIdentifyDialogListener(InviteLetterApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        // The dialog closes on every button. Only index 1, the second button, goes on to open car
        // identification; index 0 just dismisses it.
        activity.popPageIfIdle();
        if (index == 1) {
            activity.openActivity(CarIdentifyActivity.class);
        }
    }
}
