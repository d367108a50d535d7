/*
 * Saves contact info by joining only the changed fields (phone, WeChat, QQ, email) into
 * comma-separated JSON members, then hands the string to UserMgr.ContactSave.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;

public class ContactInfoSaveClickListener implements View.OnClickListener {
	final ContactInfomationActivity activity;

	public ContactInfoSaveClickListener(ContactInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Comma-separated JSON members of the changed contact fields
		StringBuilder jsonStrBuilder = new StringBuilder("");

		// first stays true until a member is written, so a comma goes only between members and
		// never before the first one.
		boolean first = true;
		if (activity.phoneField.isChanged()) {
			first = false;
			String param = "\"tel\":\"" + activity.phoneField.getText2() + "\"";
			jsonStrBuilder.append(param);
		}

		if (activity.wechatField.isChanged()) {
			if (!first) {
				jsonStrBuilder.append(",");
			}
			first = false;
			String param = "\"webchat\":\"" + activity.wechatField.getText2()
					+ "\"";
			jsonStrBuilder.append(param);
		}

		if (activity.qqField.isChanged()) {
			if (!first) {
				jsonStrBuilder.append(",");
			}
			first = false;
			String param = "\"qq\":\"" + activity.qqField.getText2() + "\"";
			jsonStrBuilder.append(param);
		}

		if (activity.emailField.isChanged()) {
			if (!first) {
				jsonStrBuilder.append(",");
			}
			// Email is the last field, so first is not cleared here.
			String param = "\"email\":\"" + activity.emailField.getText2()
					+ "\"";
			jsonStrBuilder.append(param);
		}
		// With no field changed the string is empty. With only phone a and QQ b changed it is
		// "tel":"a","qq":"b", with no enclosing braces.
		UserMgr.ContactSave(jsonStrBuilder.toString());
	}
}
