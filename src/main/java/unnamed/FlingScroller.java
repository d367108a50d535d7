/*
 * Turns vertical touch motion into integer deltas for a ScrollListener. Drags report deltas
 * straight from move events. Flings and startScroll() run a Scroller that ScrollHandler steps
 * every 10 ms through the shared handler, scroller and lastScrollY. finishScroll() reports the
 * fling stop and posts an idle message, and handling that message calls endScroll(), so each
 * onScrollStarted pairs with one onScrollStopped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FlingScroller {
    private boolean scrolling;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureHandler(this);
    private float lastTouchY;
    private final int msgScroll = 0;
    private final int msgIdle = 1;
    Scroller scroller;
    int lastScrollY;
    /**
     * ScrollHandler uses the default Handler constructor, so this object must be created on a
     * thread with a Looper.
     */
    Handler handler = new ScrollHandler(this);
    private GestureDetector detector;
    ScrollListener listener;
    private Context context;

    public FlingScroller(Context context, ScrollListener listener) {
        detector = new GestureDetector(context, gestureListener);
        detector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Handler deltas are lastScrollY minus the current y, so startScroll(100) delivers deltas
     * totalling -100; a duration of 0 means 400 ms.
     */
    public void startScroll(int distance, int duration) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, duration != 0 ? duration : 400);
        postMessage(msgScroll);
        beginScroll();
    }

    public void stop() {
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY moves only on a non-zero truncated delta, so sub-pixel motion
                // accumulates instead of being lost.
                int d = (int) (event.getY() - lastTouchY);
                if (d != 0) {
                    beginScroll();
                    listener.onScrolled(d);
                    lastTouchY = event.getY();
                }
                break;
        }

        // The detector consumes an UP that ends in a fling, so finishScroll() runs here only for a
        // plain release; after a fling, ScrollHandler calls it once the animation ends.
        if (!detector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finishScroll();
            }
        }
        return true;
    }

    /**
     * Clears both message kinds first so that only one handler loop runs at a time.
     */
    void postMessage(int msgScroll) {
        cancelMessages();
        handler.sendEmptyMessage(msgScroll);
    }

    private void cancelMessages() {
        handler.removeMessages(msgScroll);
        handler.removeMessages(msgIdle);
    }

    final void finishScroll() {
        listener.onFlingStopped();
        postMessage(msgIdle);
    }

    private void beginScroll() {
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStarted();
        }
    }

    void endScroll() {
        if (scrolling) {
            listener.onScrollStopped();
            scrolling = false;
        }
    }

    public interface ScrollListener {
        public void onScrolled(int delta);
        public void onFlingStopped();
        public void onScrollStarted();
        public void onScrollStopped();
    }

}
