/*
 * Click handler for the startup screen's QQ button; it hands the whole start of QQ sign-in to the
 * activity's startAuthLogin.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.StartupActivity;

public class QQLoginClickListener implements View.OnClickListener {
    final StartupActivity activity;

    public QQLoginClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startAuthLogin();
    }
}
