package unnamed;

/** Result of an activity started for a media capture: success or failure, no data. */
public interface MediaCallback {
    void onSuccess();
    void onFailure();
}
