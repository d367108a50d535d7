/*
 * Click handler tied to one duration slot, so each duration button gets its own instance, and a
 * tap passes that slot to selectDuration.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;

public class SlotClickListener implements View.OnClickListener {
	final ShouHuOpenActivity activity;
	final int slot;

	public SlotClickListener(ShouHuOpenActivity act, int slot) {
		this.activity = act;
		this.slot = slot;
	}

	@Override
	public void onClick(View v) {
		activity.selectDuration(slot);
	}

}
