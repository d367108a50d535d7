/*
 * Click handler for a topic row's delete control. It builds a confirmation dialog with a cancel
 * and a confirm button and pushes it onto the activity as a page. The dialog's listener receives
 * this object, through which it can reach the owning row and the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class DeleteTopicClickListener implements View.OnClickListener {
    final ActivityBase activity;
    final TopicRelatedItemView owner;

    DeleteTopicClickListener(TopicRelatedItemView owner, ActivityBase activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dlg = new ConfirmDialog(activity);
        dlg.setMessage("是否确定删除?");
        // Button order matters: index 1 is the confirm choice that CommentDeleteConfirmListener checks
        // for.
        dlg.setButtons(new String[]{"取消", "确定"}, new CommentDeleteConfirmListener(this));
        activity.pushPage(dlg);
    }

}
