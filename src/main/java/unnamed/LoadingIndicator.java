package unnamed;

/**
 * A pull-to-refresh header or footer that shows the state of its list.
 */
public interface LoadingIndicator {
    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    void setState(State state);
}
