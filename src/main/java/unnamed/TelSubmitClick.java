/*
 * Shows loading, then submits the form's trimmed phone number and code to the phone identification
 * request; the reply is handled elsewhere.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;

public class TelSubmitClick implements View.OnClickListener
{
	final TelIdentifyActivity activity;

	public TelSubmitClick(TelIdentifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		IdentifyManager.IdentifyTel(activity.telInput.getPhoneText(), activity.telInput.getCodeText());
	}
}
