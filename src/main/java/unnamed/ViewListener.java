package unnamed;

/**
 * Callbacks for a WheelView being attached and detached.
 */
public interface ViewListener {
    public void onViewAttached(WheelView wheelView);

    public void onViewDetached(WheelView wheelView);
}
