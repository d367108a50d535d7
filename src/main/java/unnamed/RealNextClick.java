/*
 * Saves the trimmed name and ID number into static fields of the second step before opening it, so
 * they are already set when that screen reads them.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.RealIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;

public class RealNextClick implements View.OnClickListener
{
	final RealIdentifyActivity activity;

	public RealNextClick(RealIdentifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RealIdentify2Activity.realName = activity.nameInput.editText.getText().toString().trim();
		RealIdentify2Activity.idCardNo = activity.idNumberInput.editText.getText().toString().trim();

		activity.openActivity(RealIdentify2Activity.class);
	}
}
