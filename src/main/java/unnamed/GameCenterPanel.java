/*
 * A bottom-anchored popup whose whole content is a HybridWebView loading the given URL.
 * GameLauncher.openGame pushes it for any game title not routed to HtmlAuthViewerActivity.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.activity.ActivityBase;

public class GameCenterPanel extends AnimatedPopupView {
    HybridWebView webView;

    public GameCenterPanel(ActivityBase activity, String url) {
        super(activity);
        webView = new HybridWebView(activity, url, true);
        addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams() {
        // Full width, a fixed 360dp tall, and pinned to the parent's bottom edge; the web view
        // inside matches this size.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(360.0F));
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        return p;
    }

    @Override
    public void animateIn(int delay, TimeInterpolator interpolator) {
        // Runs the base animation first, then calls GiftManager.GiftMineList each time the panel
        // animates in, not only the first time.
        super.animateIn(delay, interpolator);
        GiftManager.GiftMineList();
    }
}
