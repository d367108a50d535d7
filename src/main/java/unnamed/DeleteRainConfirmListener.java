package unnamed;

import com.draberio.jianai360.Module.HongbaoManager;

class DeleteRainConfirmListener implements ConfirmDialog.ConfirmDialogListener{
	
	final DeleteRainClickListener owner;
	
	DeleteRainConfirmListener(DeleteRainClickListener owner){
		this.owner=owner;
	}
	
	@Override
	public void onButtonClick(int arg0) {
		// The dialog closes for any choice. Only index 1 sends the delete for rainId.
		owner.activity.popPageIfIdle();
		if (arg0 == 1) {
			owner.activity.isLoadingShowing();
			HongbaoManager.HongbaoRainDelete(owner.activity.rainId);
		}
	}
}
