package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignEditContactActivity;
import android.app.Activity;

public class ContactSaveClickListener implements View.OnClickListener {
    final SignEditContactActivity activity;
    public ContactSaveClickListener(SignEditContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the four trimmed contact values into the activity's static fields, then finishes with
     * RESULT_OK. Values are stored without validation.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SignEditContactActivity.savedPhone = activity.phoneRow.getTrimmedText();
        SignEditContactActivity.savedWechat = activity.wechatRow.getTrimmedText();
        SignEditContactActivity.savedQq = activity.qqRow.getTrimmedText();
        SignEditContactActivity.savedEmail = activity.emailRow.getTrimmedText();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
