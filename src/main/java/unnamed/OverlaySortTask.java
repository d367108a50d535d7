/*
 * Re-sorts an overlay image view's items and layers with that view's comparator, then invalidates
 * the view so it redraws in the new order. Any thrown error is reported, not propagated.
 */
package unnamed;

import java.util.Collections;

class OverlaySortTask implements Runnable {
    final OverlayImageView imageView;

    OverlaySortTask(OverlayImageView view) {
        this.imageView = view;
    }

    @Override
    public synchronized void run() {
        try {
            Collections.sort(this.imageView.items, this.imageView.comparator);
            Collections.sort(this.imageView.layers, this.imageView.comparator);
            this.imageView.invalidate();
        } catch (Throwable t) {
            ErrorReporter.report(t, "MapOverlayImageView", "changeOverlayIndex");
        }
    }
}
