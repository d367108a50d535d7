package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.Identifications.AllIdentifyActivity;

public class IdentifyItemClick implements View.OnClickListener
{
	final AllIdentifyActivity.IdentifyItemView holder;
	final AllIdentifyActivity activity;
	final AllIdentifyActivity.IdentifyItem targets;

	public IdentifyItemClick(AllIdentifyActivity.IdentifyItemView holder,
			AllIdentifyActivity activity, AllIdentifyActivity.IdentifyItem targets)
	{
		this.holder = holder;
		this.activity = activity;
		this.targets = targets;
	}

	@Override
	public void onClick(View v)
	{
		// An active status opens the item's status screen; otherwise its identify screen opens.
		// The intent uses the holder's context but is started from the activity.
		Intent intent = new Intent(holder.getContext(),
			holder.isStatusActive() ? targets.statusActivity
					: targets.identifyActivity);
		activity.startActivity(intent);
	}
}
