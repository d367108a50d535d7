package unnamed;

import com.draberio.jianai360.activity.LoginSignup.StartupActivity;

/**
 * Cross-fades the startup screen to its next background page.
 */
public class NextBannerRunnable implements Runnable {
    final StartupActivity activity;

    public NextBannerRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNextBanner();
    }
}
