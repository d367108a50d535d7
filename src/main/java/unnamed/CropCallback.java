package unnamed;

/**
 * Start and stop notifications; neither method carries data.
 */
public interface CropCallback {
	void onStart();
	void onStop();
}
