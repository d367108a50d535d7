/*
 * Tap on the profile card that makes its activity collapse the header.
 */
package unnamed;

import android.view.View;

class CollapseHeaderClickListener implements View.OnClickListener {
    final ProfileCardView card;

    CollapseHeaderClickListener(ProfileCardView view) {
        card = view;
    }

    @Override
    public void onClick(View view) {
        card.activity.collapseHeader();
    }
}
