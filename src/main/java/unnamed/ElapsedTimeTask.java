/*
 * While the tracker's startTime is positive, passes the milliseconds elapsed since then to
 * updateSegment and calls scheduleUpdate; otherwise it does nothing.
 */
package unnamed;

class ElapsedTimeTask implements Runnable {
    final ProgressTracker owner;

    ElapsedTimeTask(ProgressTracker tracker) {
        owner = tracker;
    }

    @Override
    public void run() {
        if (owner.startTime > 0) {
            long elapsed = System.currentTimeMillis() - owner.startTime;
            owner.updateSegment(elapsed, true);
            owner.scheduleUpdate();
        }
    }
}
