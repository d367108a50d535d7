/*
 * Default GifView loop listener; it restarts playback at each loop end, so the GIF repeats
 * endlessly.
 */
package unnamed;

class GifLoopForwarder implements GifView.GifLoopListener
{
    final GifView owner;

    GifLoopForwarder(GifView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoopComplete()
    {
        owner.restart();
    }
}
