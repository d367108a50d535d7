/*
 * Runnable that calls callStartTransitionListener on its owner when run, so that call can be
 * queued for later.
 */
package unnamed;

class TransitionRunnable implements Runnable {

    final bu owner;

    TransitionRunnable(bu owner)
    {
        this.owner = owner;
    }

    public void run() {
        this.owner.callStartTransitionListener();
    }
}
