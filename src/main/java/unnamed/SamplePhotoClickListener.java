/*
 * Opens the example portrait, a drawable resource, in a full-screen photo activity when the
 * example button is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;
import com.draberio.jianai360.activity.SinglePhotoFitActivity;

class SamplePhotoClickListener implements View.OnClickListener {
    final HonestPhotoView owner;
    final InviteLetterActivity activity;

    SamplePhotoClickListener(
            HonestPhotoView owner,
            InviteLetterActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SinglePhotoFitActivity.start receives the launching activity, the drawable's resource id
        // and the title text.
        SinglePhotoFitActivity.start(activity, R.drawable.photo_sample,
                "形象照范例");
    }
}
