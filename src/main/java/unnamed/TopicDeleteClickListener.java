/*
 * Asks for confirmation before deleting the topic on the detail screen. DeleteConfirmListener
 * handles the chosen button and sends the delete request.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Topic.TopicDetailActivity;

public class TopicDeleteClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicDeleteClickListener(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("是否确定删除?");
        dialog.setButtons(new String[]{"取消","确定"}, new DeleteConfirmListener(this));
        // Unlike the recording discard dialog, this dialog keeps its default handling of taps
        // outside it.
        activity.pushPage(dialog);
    }
}
