package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * Opens a user's past hongbao or past dates (the list screen reads the user from the "id" extra).
 */
public class HisListClickListener implements View.OnClickListener {
	final ActivityBase activity;
	final Class<?> listClass;
	final int userId;

	public HisListClickListener(ActivityBase activity, Class<?> listClass, int userId) {
		this.activity = activity;
		this.listClass = listClass;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, listClass).putExtra("id", userId));
	}
}
