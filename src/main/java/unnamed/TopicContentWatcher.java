package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.Topic.TopicAddActivity;

public class TopicContentWatcher extends SimpleTextWatcher {
    final TopicAddActivity activity;

    public TopicContentWatcher(TopicAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the count against 8000, for example "120/8000". String.length() counts UTF-16 units,
     * so one emoji can count as 2.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.toString().length();
        activity.wordCountView.setText(length + "/8000");
        activity.updateSubmitState();
    }
}
