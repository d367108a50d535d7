package unnamed;

import android.net.Uri;

/**
 * Callback pair: onUriReceived carries the result Uri, and onCancelled carries none.
 */
public interface ImagePickListener2 {
	void onUriReceived(Uri result);
	void onCancelled();
}
