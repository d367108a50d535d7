package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.QianDaoManager;
import com.draberio.jianai360.activity.ActivityBase;

/**
 * Sign-in button in the panel header: asks for the sign-in info; the panel's
 * QianDaoInfoResultEvent handler hides the loading and shows the SignInView.
 */
class IdentifyHintClickListener implements View.OnClickListener {
    final UserPanelView panel;
    final ActivityBase activity;

    IdentifyHintClickListener(UserPanelView panel, ActivityBase activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        QianDaoManager.QianDaoGetInfo();
    }
}
