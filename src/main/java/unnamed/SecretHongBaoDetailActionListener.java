/*
 * Main action button of the secret hongbao detail screen; what it does depends on
 * activity.peerValue.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

public class SecretHongBaoDetailActionListener implements View.OnClickListener {

    final SecretHongBaoDetailActivity activity;

    public SecretHongBaoDetailActionListener(SecretHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When peerValue is 0, the click applies for the hongbao through HongbaoManager. Any other
        // value is used as the chat id for a conversation titled with the nickname from
        // detail.user.
        if(this.activity.peerValue == 0)
            HongbaoManager.SecretHongbaoApply(this.activity.hongbaoId);
        else
            PeerTalkActivity.launchByChatId(this.activity, this.activity.detail.user.nickName, this.activity.peerValue);
    }
}
