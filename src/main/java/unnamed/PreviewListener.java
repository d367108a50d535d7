/*
 * Declares two no-argument callbacks, for a ready event and a release event.
 */
package unnamed;

public interface PreviewListener {
	void onReady();
	void onRelease();
}
