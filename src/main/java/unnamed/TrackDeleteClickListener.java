/*
 * Click handler for a track row's delete button that asks the activity to confirm deleting the
 * item the row is bound to when the click happens.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.track.UserTrackActivity;

class TrackDeleteClickListener implements View.OnClickListener {
    final UserTrackItemView itemView;
    final UserTrackActivity activity;

    TrackDeleteClickListener(UserTrackItemView itemView, UserTrackActivity activity) {
        this.itemView = itemView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDelete(itemView.item);
    }
}
