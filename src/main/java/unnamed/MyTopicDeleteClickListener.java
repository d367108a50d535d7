package unnamed;

import android.view.View;

/**
 * Asks for confirmation before deleting. Button order matters: index 1, the second button, is the
 * one MyTopicDeleteConfirmListener treats as confirm.
 */
class MyTopicDeleteClickListener implements View.OnClickListener {

    final MyTopicItemView view;

    MyTopicDeleteClickListener(MyTopicItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dlg = new ConfirmDialog(view.activity);
        dlg.setMessage("是否确定删除?");
        dlg.setButtons(new String[]{"取消", "确定"}, new MyTopicDeleteConfirmListener(this));

        view.activity.pushPage(dlg);
    }
}
