package unnamed;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final ProfileCardView card;

    ContactClickListener(ProfileCardView view) {
        card = view;
    }

    /**
     * Passes the viewed user's uid and province along with the contact status.
     */
    @Override
    public void onClick(View view) {
        ContactPopupManager.showPopup(card.contactStatus, card.activity, card.userInfo.uid, card.userInfo.city.province);
    }
}
