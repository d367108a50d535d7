/*
 * Submit handler for the invitation form. It reads the gold cost from the first page and stops
 * with a top-up dialog if the current user cannot pay. Otherwise it either starts uploading the
 * photos chosen on the second page or publishes at once with no images.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class FaYaoYueSubmitListener implements View.OnClickListener {

	final FaYaoYueActivity activity;
	
	public FaYaoYueSubmitListener(FaYaoYueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		//check cost gold
		int costGold = ((InvitationSettingsView)activity.pages[0]).getCostGold();
		// The gold check comes before any upload, so nothing is sent when the balance is short.
		if (!UserMgr.currentUser.HasEnoughGold(costGold)) {
			ChargeGoldActivity.showCostDialog(activity, costGold, "余额不足, 请充值");
			return;
		}
		
		//upload photos
		AppointmentEditView editView = (AppointmentEditView)activity.pages[1];
		if (editView.photoGrid.getFilledCount() > 0) {
			activity.imagePaths = editView.photoGrid.getPhotoPaths();
			// The per-upload state on the activity is reset before the first upload is queued, so
			// leftovers from an earlier submit are not mixed in.
			activity.uploadResults = new UploadResultEvent[activity.imagePaths.length];
			activity.uploadCount = 0;
			for (int i = 0; i < activity.imagePaths.length; ++i) {
				UploadManager.UploadCommon(5, activity.imagePaths[i]);
			}
		} else {
			// With no photos, publishing goes ahead directly with an empty id array.
			activity.publishInvitation(new int[0]);
		}
	}

}
