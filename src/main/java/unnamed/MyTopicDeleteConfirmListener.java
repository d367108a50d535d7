/*
 * Handles the delete confirm dialog. Every button closes it, and only choice 1 deletes the item
 * through its topics activity.
 */
package unnamed;

import com.draberio.jianai360.activity.msg.MyTopicsActivity;

class MyTopicDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final MyTopicDeleteClickListener parent;

    MyTopicDeleteConfirmListener(MyTopicDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int choice) {
        // The dialog is popped before any deletion, whatever the choice.
        parent.view.activity.popPageIfIdle();
        if (choice == 1) {
            ((MyTopicsActivity) parent.view.activity).deleteTopic(parent.view.item);
        }
    }

}
