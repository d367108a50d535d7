/*
 * Runs the next AutoScrollView step after its rest or, while the view is paused, marks the step
 * pending so that resume starts it.
 */
package unnamed;

class ScrollBackTask implements Runnable
{
    final AutoScrollView owner;

    ScrollBackTask(AutoScrollView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (owner.paused)
        {
            owner.pendingResume = true;
        } else {
            owner.scrollStep();
        }
    }
}
