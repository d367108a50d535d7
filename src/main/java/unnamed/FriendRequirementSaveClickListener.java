/*
 * Validates the friend-requirement text on click and either shows a tip or saves it through
 * UserMgr.SaveHeartMessage.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.LoginSignup.FriendRequirementActivity;

public class FriendRequirementSaveClickListener implements View.OnClickListener {

    final FriendRequirementActivity activity;

    public FriendRequirementSaveClickListener(FriendRequirementActivity friendRequirementActivity) {
        activity = friendRequirementActivity;
    }

    @Override
    public void onClick(View v) {
        String requirement = activity.requirementInput.getText().toString().trim();

        // Length is checked after trimming: empty text and 1 to 9 characters get different tips;
        // e.g. "  hello " trims to 5 and gets the second.
        if (requirement.length() == 0) {

            activity.showTip("请填写交友需求，不少于10个字");
        } else if (requirement.length() < 10) {

            activity.showTip("请至少填写10个字");
        } else {

            // Saves the untrimmed text, so leading and trailing spaces are kept even though
            // validation ignored them.
            UserMgr.SaveHeartMessage(activity.requirementInput.getText().toString());
        }
    }
}
