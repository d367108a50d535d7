/*
 * Handles the buttons of the delete confirmation pushed by TopicDeleteClickListener. popPageIfIdle
 * runs for every button, and only the confirm button shows loading and asks TopicMgr to delete the
 * topic.
 */
package unnamed;

import com.draberio.jianai360.Module.TopicMgr;

class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final TopicDeleteClickListener clickListener;

    DeleteConfirmListener(TopicDeleteClickListener topicdeleteclicklistener) {
        this.clickListener = topicdeleteclicklistener;
    }

    @Override
    public void onButtonClick(int button) {
        clickListener.activity.popPageIfIdle();
        // Index 1 is the second label, "确定" (confirm). Index 0 is cancel, which only closes the
        // dialog.
        if(button == 1) {
            clickListener.activity.showLoading();
            TopicMgr.TopicDelete(clickListener.activity.topicId);
        }
    }
}
