/*
 * Gatekeeper for starting a red packet or an appointment for the current user. Both entry points
 * do nothing when currentUser is null. They then check whether the profile is closed, and after
 * that whether the contact details are closed. The first closed one brings up a confirm dialog
 * whose listener can reopen it. Only when both are open does the flow go on.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

public class HongBaoGate {

	public static void startHongBao(ActivityBase activity) {
		if (UserMgr.currentUser != null){
			// The profile is checked before contact, so when both are closed only the profile
			// dialog appears; its listener re-checks contact before continuing.
			if (UserMgr.currentUser.profile_closed > 0) {
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setMessage("抱歉，您已关闭自己的资料，不能发红包");
				dialog.setButtons(new String[] {"取消", "立即开启"}, new OpenProfileListener(activity));
				activity.pushPage(dialog);
			} else if (UserMgr.currentUser.contact_closed > 0) {
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setMessage("抱歉，您已关闭自己的联系方式，不能发红包");
				dialog.setButtons(new String[] {"取消", "立即开启"}, new OpenContactListener(activity));
				activity.pushPage(dialog);
			} else {
				openHongBaoSetup(activity);
			}
		}
	}
	
	/**
	 * Package-private so the reopen listeners can resume the flow. It reads currentUser without a
	 * null check, so callers must already have checked it. Sex 1 opens the secret red-packet
	 * screen, and any other value goes through the credit check.
	 */
	static void openHongBaoSetup(ActivityBase activity) {
		if (UserMgr.currentUser.sex == 1 ) {
			activity.openActivity(SecretHongBaoActivity.class);
		}else {
			AskHongBaoAgreementActivity.checkCreditAndStart(activity);
		}
	}
	
	public  static void startAppointment(ActivityBase activity) {
		if (UserMgr.currentUser != null){
			if (UserMgr.currentUser.profile_closed > 0) {
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setMessage("抱歉，您已关闭自己的资料，不能发约会");
				dialog.setButtons(new String[] {"取消", "立即开启"}, new OpenAppointmentProfileListener(activity));
				activity.pushPage(dialog);
			} else if (UserMgr.currentUser.contact_closed > 0) {
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setMessage("抱歉，您已关闭自己的联系方式，不能发约会");
				dialog.setButtons(new String[] {"取消", "立即开启"}, new OpenAppointmentContactListener(activity));
				activity.pushPage(dialog);
			}else {
				// Both closed flags are zero or less here, so the appointment screen opens
				// directly.
				activity.openActivity(FaYaoYueActivity.class);
			}
		}
	}
	
	
	
}
