/*
 * Reports onShown to the owner's callback when the last child's pop timer fires.
 */
package unnamed;

class PopInEndNotifier implements Runnable {
    PopInEndNotifier(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void run() {
        owner.callback.onShown();
    }
}
