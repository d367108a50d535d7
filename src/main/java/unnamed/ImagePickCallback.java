package unnamed;

import android.net.Uri;

/**
 * Callback pair: onPicked carries the result Uri, and onCancel carries none.
 */
public interface ImagePickCallback {
	void onPicked(Uri result);
	void onCancel();
}
