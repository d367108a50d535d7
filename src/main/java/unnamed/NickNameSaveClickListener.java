package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.EditNickNameActivity;

/**
 * Saves a new nickname from the edit screen. The trimmed input is rejected with a tip if it equals
 * the current nickname. Otherwise it is kept on the activity as newNickName, a loading indicator
 * is shown and the save request is sent.
 */
public class NickNameSaveClickListener implements View.OnClickListener {
    final EditNickNameActivity activity;

    public NickNameSaveClickListener(EditNickNameActivity editNickNameActivity) {
        activity = editNickNameActivity;
    }

    @Override
    public void onClick(View view) {
        String nickName = EditNickNameActivity.getNickNameInput(activity).editText.getText().toString().trim();
        // Trimming happens first, so " abc " counts as the same name as "abc". This needs a
        // current user.
        if (nickName.equals(UserMgr.currentUser.nickName)) {
            activity.showTip("请输入一个跟现在不同的昵称");
            return;
        }
        activity.newNickName = nickName;
        activity.showLoading();
        UserMgr.SaveNickName(nickName);
    }
}
