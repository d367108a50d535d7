/*
 * Handles the delete confirmation built by DeleteRainClickListener, reaching the activity through
 * that owner; index 1 sends HongbaoRainDelete for the activity's current rainId.
 */
package unnamed;

import com.draberio.jianai360.Module.HongbaoManager;

class DeleteRainConfirmListener implements ConfirmDialog.ConfirmDialogListener{
	
	final DeleteRainClickListener owner;
	
	DeleteRainConfirmListener(DeleteRainClickListener owner){
		this.owner=owner;
	}
	
	@Override
	public void onButtonClick(int which) {
		owner.activity.popPageIfIdle();
		if (which == 1) {
			owner.activity.isLoadingShowing();
			HongbaoManager.HongbaoRainDelete(owner.activity.rainId);
		}
	}
}
