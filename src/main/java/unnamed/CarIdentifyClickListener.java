/*
 * Opens one of two car identification pages from a profile screen, chosen by the shared state in
 * IdentifyManager.carInfo, which is read on each click.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.CarStatusActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class CarIdentifyClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public CarIdentifyClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A state of 1 or 2 opens the status page; any other value, including 0, opens the
        // identification form.
        if(IdentifyManager.carInfo.car_state == 2 || IdentifyManager.carInfo.car_state == 1) {
            activity.openActivity(CarStatusActivity.class);
        }
        else{
            activity.openActivity(CarIdentifyActivity.class);
        }
    }
}
