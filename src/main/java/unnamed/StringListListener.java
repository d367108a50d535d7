/*
 * Delivers either a list of strings or a cancellation that carries no data.
 */
package unnamed;

import java.util.ArrayList;

public interface StringListListener {
	void onStringsReceived(ArrayList<String> result);
	void onCancelled();
}
