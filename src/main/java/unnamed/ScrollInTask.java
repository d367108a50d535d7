/*
 * Deferred call that starts AutoScrollView's slide-in after the view has had time to be laid out.
 */
package unnamed;

class ScrollInTask implements Runnable
{
    final AutoScrollView owner;

    ScrollInTask(AutoScrollView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.slideIn();
    }
}
