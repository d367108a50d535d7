/*
 * One listener per bind row serves both the row tap and its unbind confirmation. A tap on a bound
 * row pushes a two-button dialog with this same object as its listener. The unbind work waits for
 * that dialog's answer.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;
import com.draberio.jianai360.wxapi.WXEntryActivity;

/**
 * Toggle of a bind row: a bound account is unbound after a confirmation, an unbound one starts
 * the platform's sign-in (QQ here, WeChat through its entry activity).
 */
public class BindItemClickListener implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener {
    final BindSettingsActivity.BindRow row;
    final BindSettingsActivity activity;
    final Context context;
    final BindSettingsActivity.PlatformInfo platform;

    public BindItemClickListener(BindSettingsActivity.BindRow row, BindSettingsActivity activity, Context context,
            BindSettingsActivity.PlatformInfo platform) {
        this.row = row;
        this.activity = activity;
        this.context = context;
        this.platform = platform;
    }

    @Override
    public void onClick(View view) {
        if (row.toggle.bound) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage("确定要解除" + platform.name + "绑定吗？");
            dialog.setButtons(new String[]{"取消", "确定"}, this);
            activity.pushPage(dialog);
        } else if (platform == BindSettingsActivity.qqPlatform) {
            activity.startAuth();
        } else {
            WXEntryActivity.sendAuthRequest(activity);
        }
    }

    @Override
    public void onButtonClick(int index) {
        // The dialog is popped first for both choices, before any unbind work starts.
        activity.popPageIfIdle();
        // Index 1 is 确定 in the label array above; 取消 at index 0 only closes the dialog.
        if (index == 1)
            row.onUnbindClicked();
    }
}
