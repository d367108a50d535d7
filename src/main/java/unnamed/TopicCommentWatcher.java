package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.Topic.TopicAddCommentActivity;

public class TopicCommentWatcher extends SimpleTextWatcher {
    final TopicAddCommentActivity activity;

    public TopicCommentWatcher(TopicAddCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Same counter as the topic editor, with a 200 limit, for example "45/200".
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.toString().length();
        activity.wordCountView.setText(length + "/200");
        activity.updateSubmitState();
    }
}
