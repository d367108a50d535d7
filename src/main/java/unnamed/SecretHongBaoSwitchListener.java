/*
 * Passes a two-way switch's state to SecretHongBaoActivity; navigation is enabled only while the
 * switch is on the left side.
 */
package unnamed;

import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

public class SecretHongBaoSwitchListener implements StateListener {

    final SecretHongBaoActivity activity;

    public SecretHongBaoSwitchListener(SecretHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean isLeft) {
        activity.setNavEnabled(isLeft);
    }
}
