/*
 * Dismisses the banner on click and notifies its dismiss listener at most once, clearing the
 * listener after the call.
 */
package unnamed;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
	
	final NoticeBar banner;

	NoticeClickListener(NoticeBar banner) {
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		this.banner.dismiss();
		if (this.banner.dismissListener != null) {
			this.banner.dismissListener.onDismiss();
			this.banner.dismissListener = null;
		}
	}
}
