/*
 * Builds the loading row for pull-to-refresh lists: a 20dp spinner and a text line centred in a
 * horizontal layout 50dp tall, pinned to the bottom of the frame. setState switches visibility and
 * text for each state, and the constructor ends in RESET so the row starts hidden.
 * RefreshableListBase uses it as the list footer.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner and a line of text, bottom-aligned so a growing header reveals it from below. In the
 * RESET state it shows nothing, so an idle footer takes no room.
 */
public class RefreshHeaderView extends LoadingLayoutBase {
    LinearLayout content;
    ProgressBar progress;
    TextView text;

    public RefreshHeaderView(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        // Sizes are given in dp and converted, so the spinner keeps the same physical size on any
        // screen density.
        int size = DisplayUtil.dpToPx(20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = DisplayUtil.dpToPx(8);
        content.addView(progress, lp);
        text = TextStyles.createTextView(context, 6);
        content.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height comes from getContentSize, so the laid-out row matches the size this class
        // reports.
        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getContentSize(), Gravity.BOTTOM));
        // Must run after every child exists, since setState touches content, progress and text.
        setState(State.RESET);
    }

    @Override
    public int getContentSize() {
        return DisplayUtil.dpToPx(50);
    }

    @Override
    public void setState(State state) {
        content.setVisibility(state == State.RESET ? View.GONE : View.VISIBLE);
        // The spinner shows only while REFRESHING; the other visible states show text alone.
        progress.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case PULL_TO_REFRESH:
                text.setText("下拉可以刷新");
                break;
            case RELEASE_TO_REFRESH:
                text.setText("松开后刷新");
                break;
            case REFRESHING:
                text.setText("正在加载...");
                break;
            case NO_MORE_DATA:
                text.setText("没有更多数据了");
                break;
            // RESET and any state not listed clear the text.
            default:
                text.setText("");
        }
    }
}
