/*
 * Click handler on a track row that starts a peer chat activity for the track activity's user
 * object, passing false as the extra flag.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.track.UserTrackActivity;

class TrackPeerTalkClickListener implements View.OnClickListener
{
    final UserTrackItemView row;
    final UserTrackActivity activity;

    TrackPeerTalkClickListener(UserTrackItemView row, UserTrackActivity activity)
    {
        this.row = row;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PeerTalkActivity.startChat(activity, activity.user, false);
    }
}
