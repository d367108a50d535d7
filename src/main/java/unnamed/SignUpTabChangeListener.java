/*
 * Allows every tab to be selected. On selection, index 0 shows the phone panel and index 1 shows
 * the account panel, with focus moved to the phone field or the username input.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpTabChangeListener implements TabBarView.OnTabSelectListener {
    final SignUpActivity activity;

    public SignUpTabChangeListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSelect(TabBarView tabBarView, int index) {
        return true;
    }

    @Override
    public void onSelected(TabBarView tabBar, int index) {
        activity.phonePanel.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        activity.accountPanel.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        // Any index other than 0 takes the else branch, so an index such as 2 hides both panels
        // but still focuses the username input.
        if (index == 0) {
            activity.phoneInput.phoneField.requestFocus();
        } else {
            SignUpActivity.getUsernameInput(activity).requestFocus();
        }
    }
}
