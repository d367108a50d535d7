package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Each message advances the scroller one step and reposts itself until the scroller finishes.
 */
class ScrollHandler extends Handler {
    final FlingScroller owner;

    ScrollHandler(FlingScroller owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        // Example: lastScrollY 0 and currY -30 gives onScrolled(30).
        int delta = owner.lastScrollY - currY;
        owner.lastScrollY = currY;
        if (delta != 0) {
            owner.listener.onScrolled(delta);
        }
        // Within 1 px of the end, the animation is treated as finished to avoid trailing zero
        // steps.
        if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
            owner.scroller.getFinalY();
            owner.scroller.forceFinished(true);
        }
        if (!owner.scroller.isFinished()) {
            // Reposts the same id so scroll and idle messages keep their meaning; the short delay lets
            // the clock advance between steps.
            owner.handler.sendEmptyMessageDelayed(msg.what, 10);
        } else if (msg.what == 0) { // scroll message, otherwise idle message
            owner.finishScroll();
        } else {
            owner.endScroll();
        }
    }
}
