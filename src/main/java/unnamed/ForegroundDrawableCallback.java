/*
 * Relays a drawable's redraw and scheduling requests to a CallbackDrawable by calling that
 * drawable's own invalidateSelf, scheduleSelf and unscheduleSelf, which pass them on to whatever
 * callback it has. Every method ignores its who argument.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class ForegroundDrawableCallback implements Drawable.Callback {
    final CallbackDrawable drawable;

    ForegroundDrawableCallback(CallbackDrawable drawable) {
        this.drawable = drawable;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable who) {
        this.drawable.invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.drawable.scheduleSelf(what, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.drawable.unscheduleSelf(what);
    }
}
