/*
 * Contract for a player that reports and toggles its playing state and accepts a StateListener.
 */
package unnamed;

public interface PlaybackControl {
    public boolean isPlaying();
    public void togglePlayback();
    public void setListener(StateListener listener);
}
