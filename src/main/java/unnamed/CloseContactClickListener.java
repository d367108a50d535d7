/*
 * On click, builds a confirm dialog asking whether to close the contact details, wires its buttons
 * to CloseContactDialogListener and pushes it as a page on the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;

public class CloseContactClickListener implements View.OnClickListener {
	final ContactInfomationActivity activity;

	public CloseContactClickListener(ContactInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity);

		dialog.setMessage("是否确定关闭联系方式？");
		// Index 0 is cancel and index 1 is close; the listener reaches the activity through this
		// object.
		dialog.setButtons(new String[] { "取消", "关闭" }, new CloseContactDialogListener(this));

		activity.pushPage(dialog);
	}
}
