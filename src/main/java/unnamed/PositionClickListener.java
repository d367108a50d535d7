/*
 * Click handler tied to one index, so each level button gets its own instance, and a tap passes
 * that index to selectLevel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;

public class PositionClickListener implements View.OnClickListener {
	final ShouHuOpenActivity activity;
	final int position;

	public PositionClickListener(ShouHuOpenActivity act, int slot) {
		this.activity = act;
		this.position = slot;
	}

	@Override
	public void onClick(View v) {
		activity.selectLevel(position);
	}

}
