package unnamed;

/**
 * Delayed task from ExpandPulseEndListener that starts the pulse sequence for the child at one
 * index.
 */
class PulseChildRunnable implements Runnable {
    PulseChildRunnable(ExpandPulseEndListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    final ExpandPulseEndListener parent;
    final int index;

    @Override
    public void run() {
        parent.owner.pulseChild(index);
    }
}
