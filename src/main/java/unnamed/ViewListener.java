package unnamed;

/**
 * Callbacks for a WheelView starting and finishing a scroll.
 */
public interface ViewListener {
    public void onScrollingStarted(WheelView wheelView);

    public void onScrollingFinished(WheelView wheelView);
}
