package unnamed;

/**
 * Success and failure notifications; neither method carries data.
 */
public interface CropCallback {
	void onSuccess();
	void onFailure();
}
