package unnamed;

/**
 * Reports onShown to the owner's callback when the last child's pulse timer fires.
 */
class PulseEndNotifier implements Runnable {
    PulseEndNotifier(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void run() {
        owner.callback.onShown();
    }
}
