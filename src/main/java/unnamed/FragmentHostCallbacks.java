/*
 * Lets a fragment serve as a container. Child-view lookups and the active check use the fragment's
 * own view, and fragment creation goes to the fragment's host.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

class FragmentHostCallbacks extends FragmentFactoryBase {
	final Fragment fragment;
	FragmentHostCallbacks(Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public View findChildView(int id) {
		// Throws instead of returning null, so callers should check isActive first when the view
		// may not exist yet.
		if (fragment.mView == null)
			throw new IllegalStateException("Fragment does not have a view");
		return fragment.mView.findViewById(id);
	}

	@Override
	public boolean isActive() {
		return fragment.mView != null;
	}

	@Override
	public Fragment createFragment(Context context, String className, Bundle arguments) {
		// Goes through fragment.mHost, so the fragment must already be attached to a host.
		return fragment.mHost.createFragment(context, className, arguments);
	}
}
