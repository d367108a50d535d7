/*
 * Keeps one shown snackbar record and at most one queued record, and drives their auto-dismiss
 * timeouts through a main-looper Handler. Every public method takes lock and matches the caller by
 * identity against the current or the next record. Dismissal has two steps: dismiss or a timeout
 * calls the record's onDismissed, and the callback must later call removeCurrent, which clears the
 * slot and promotes the queued record. Timeout messages carry the record as their obj, so
 * removeCallbacksAndMessages(record) cancels only that record's timers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SnackbarManager {
    private static SnackbarManager instance;

    /**
     * Created on first use; later calls return the same instance.
     */
    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    private SnackbarManager() {
    }

    private final Object lock = new Object();
    /**
     * Messages are handed to SnackbarHandlerCallback on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarHandlerCallback(this));

    private SnackbarRecord current;
    private SnackbarRecord next;

    interface Callback {
        void onShown();

        void onDismissed(int event);
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Only signals onDismissed; current stays set until removeCurrent is called.
                dispatchDismiss(current, event);
            } else if (isNext(callback)) {
                dispatchDismiss(next, event);
            }
        }
    }

    public void removeCurrent(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                // Promotes the queued record if there is one; if its callback has been collected,
                // both slots end up empty.
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    public void restartTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Restarts the full duration from now and replaces any pending timeout.
                scheduleTimeout(current);
            }
        }
    }

    public void pauseTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !current.paused) {
                current.paused = true;
                // Drops the pending timeout; resumeTimeout later schedules a fresh full duration,
                // not the remainder.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && current.paused) {
                current.paused = false;
                scheduleTimeout(current);
            }
        }
    }

    public boolean isShownOrQueued(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    private void showNext() {
        if (next != null) {
            current = next;
            next = null;

            // A record whose callback has been collected is dropped instead of shown.
            Callback cb = current.callback.get();
            if (cb != null) {
                cb.onShown();
            } else {
                current = null;
            }
        }
    }

    private boolean dispatchDismiss(SnackbarRecord record, int event) {
        final Callback callback = record.callback.get();
        if (callback != null) {
            // Make sure we remove any timeouts for the SnackbarRecord
            handler.removeCallbacksAndMessages(record);
            callback.onDismissed(event);
            return true;
        }
        return false;
    }

    private boolean isCurrent(Callback callback) {
        return current != null && current.isCallback(callback);
    }

    private boolean isNext(Callback callback) {
        return next != null && next.isCallback(callback);
    }

    /**
     * Should be called with {@link #lock}.
     */
    private void scheduleTimeout(SnackbarRecord r) {
        if (r.duration == -2) {
            // A duration of -2 means no timeout
            return;
        }

        // A positive duration is used as milliseconds (4000 waits 4000ms), -1 gives 1500, and any
        // other value, such as 0, gives 2750.
        int durationMs = 2750;
        if (r.duration > 0) {
            durationMs = r.duration;
        } else if (r.duration == -1) {
            durationMs = 1500;
        }
        // Cancels any earlier timer for this record so only one is pending.
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, 0, r), durationMs);
    }

    void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            // Ignores a stale message for a record that is no longer current or queued; 2 is the
            // event passed to onDismissed.
            if (current == record || next == record) {
                dispatchDismiss(record, 2);
            }
        }
    }

    static class SnackbarRecord {
        /**
         * Held weakly so a shown or queued record does not keep its callback alive.
         */
        WeakReference<Callback> callback;
        int duration;
        boolean paused;

        boolean isCallback(Callback cb) {
            // Null never matches, and neither does anything once the referent has been collected.
            return cb != null && callback.get() == cb;
        }
    }
}
