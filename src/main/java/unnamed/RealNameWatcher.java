/*
 * Revalidates the inputs of the real-name first step after every edit of the field this watcher is
 * attached to.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;

public class RealNameWatcher extends SimpleTextWatcher
{
	final RealIdentifyActivity activity;

	public RealNameWatcher(RealIdentifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.validateInputs();
	}
}
