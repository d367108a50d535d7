package unnamed;

import com.draberio.jianai360.Module.UserMgr;

/**
 * Posted by showSignInIfNeeded: shows the panel's first-use guide and marks it shown.
 */
class SignInCheckRunnable implements Runnable {
    final UserPanelView panel;

    SignInCheckRunnable(UserPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.layoutDecorations();
        AppPrefs.getInstance().markFeatureGuideShown("UserPanel" + UserMgr.currentUser.sex);
    }
}
