/*
 * Enables the secret hongbao confirm button only while the input holds exactly 8 characters.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class SecretHongBaoTextWatcher extends SimpleTextWatcher {
    final PeerTalkActivity activity;

    public SecretHongBaoTextWatcher(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 7 or 9 characters leave the button disabled.
        this.activity.confirmButton.setEnabled(this.activity.secretInput.getText().length() == 8);
    }
}
