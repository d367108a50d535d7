/*
 * Delayed task from ExpandPopEndListener that starts the pop sequence for one child index.
 */
package unnamed;

class PopChildRunnable implements Runnable {
    PopChildRunnable(ExpandPopEndListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    final ExpandPopEndListener parent;
    final int index;

    @Override
    public void run() {
        parent.owner.popInChild(index);
    }
}
