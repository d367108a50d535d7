/*
 * When the confirm button is tapped, sends the secret hongbao id and the typed secret text to the
 * message manager.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class SecretHongBaoOpenListener implements View.OnClickListener {
    final PeerTalkActivity activity;

    public SecretHongBaoOpenListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MessageMgr.MsgOpenSecretHongBao(this.activity.historyEvent.hb_2chai_id, this.activity.secretInput.getText());
    }
}
