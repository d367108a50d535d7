/*
 * Click handler for a locked location row that shows a notice saying the location can only be
 * changed through customer service.
 */
package unnamed;

import android.view.View;

class CityLockedClickListener implements View.OnClickListener {
    final ContactInfoView owner;

    CityLockedClickListener(ContactInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showNotice("修改所在地请联系客服");
    }
}
