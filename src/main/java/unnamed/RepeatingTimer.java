/*
 * Runs a TimerTick on a daemon Timer that posts to the handler every period; the shared
 * tickPending flag allows at most one posted message per set.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class RepeatingTimer {
    private Timer timer;
    private TimerTask task;
    private int periodMillis;
    Handler handler;
    AtomicBoolean tickPending;

    public RepeatingTimer(Handler parentHandler, int timerMessageWhat, int periodMillis, AtomicBoolean tickPending) {
        this.tickPending = tickPending;
        this.handler = parentHandler;
        this.periodMillis = periodMillis;
        this.task = new TimerTick(this, timerMessageWhat);
    }

    public void start() {
        // Call this once per instance: the same task is reused, and Timer rejects a task that is
        // already scheduled.
        timer = new Timer(true);
        timer.schedule(task, periodMillis, periodMillis);
    }
}
