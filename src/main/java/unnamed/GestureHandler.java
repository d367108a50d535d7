/*
 * Gesture callbacks for FlingScroller: scrolls are marked handled without further action, and
 * flings start the owner's Scroller and its handler loop.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final FlingScroller owner;
    GestureHandler(FlingScroller owner) {
        super();
        this.owner = owner;
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.lastScrollY = 0;
        // Velocity is negated because ScrollHandler reports lastScrollY minus the current y, so
        // deltas keep the finger's direction; the y range is unbounded.
        owner.scroller.fling(0, owner.lastScrollY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        // 0 is the scroll message of FlingScroller
        owner.postMessage(0);
        return true;
    }
}
