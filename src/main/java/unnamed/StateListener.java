/*
 * Callback a PlaybackControl takes through setListener; it receives a flag for the playing state.
 */
package unnamed;

public interface StateListener {
    public void onStateChanged(boolean isPlaying);
}
