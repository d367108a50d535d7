/*
 * Click handler for a locked birth row that shows a one-button notice telling the user to contact
 * customer service to change their age.
 */
package unnamed;

import android.view.View;

class BirthLockedClickListener implements View.OnClickListener {
    final ContactInfoView owner;

    BirthLockedClickListener(ContactInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showNotice("修改年龄请联系客服");
    }
}
