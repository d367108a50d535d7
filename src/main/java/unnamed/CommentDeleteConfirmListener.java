/*
 * Answer to the delete-comment confirm dialog. The dialog page is popped on either button.
 */
package unnamed;

import com.draberio.jianai360.activity.msg.MyTopicsActivity;

class CommentDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final DeleteTopicClickListener owner;

    CommentDeleteConfirmListener(DeleteTopicClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(int choice) {
        owner.activity.popPageIfIdle();
        // Only choice 1 shows loading and deletes the owner's topic item comment on
        // MyTopicsActivity.
        if (choice == 1) {
            owner.activity.showLoading();
            ((MyTopicsActivity) owner.activity).deleteComment(owner.owner.topicItem);
        }
    }
}
